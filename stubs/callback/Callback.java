// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Config.OptionMatcher, under the name the code uses.
package callback;

import config.OptionKey;

public interface Callback {
    /** False stops the search. */
    boolean onOptionMatched(OptionKey option);
}
