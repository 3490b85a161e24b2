// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Config, options each set at one or more priorities, under the names the code uses.
package config;

import java.util.Set;

import callback.Callback;

public interface Config {

    Set<OptionKey> listOptions();

    /** The value at the strongest priority; IllegalArgumentException when the option is unset. */
    Object retrieveOption(OptionKey option);

    Object retrieveOptionOrDefault(OptionKey option, Object defaultValue);

    /** The strongest priority the option is set at; IllegalArgumentException when it is unset. */
    OptionValue getPriority(OptionKey option);

    boolean containsOption(OptionKey option);

    /** The priorities the option is set at, empty when it is unset. */
    Set<OptionValue> retrieveOptionSet(OptionKey option);

    /** IllegalArgumentException when the option is unset at that priority. */
    Object retrieveOptionWithPriority(OptionKey option, OptionValue priority);

    /** Hands the options, in order, to the callback until it returns false. */
    void applyCallback(Callback callback);
}
