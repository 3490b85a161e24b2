// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Config, options each set at one or more priorities, with its Option, OptionPriority and
// OptionMatcher. applyCallback stands for findOptions, searching every option.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {

    Set<Option> listOptions();

    /** The value at the strongest priority; IllegalArgumentException when the option is unset. */
    Object retrieveOption(Option option);

    Object retrieveOption(Option option, Object valueIfMissing);

    /** The strongest priority the option is set at; IllegalArgumentException when it is unset. */
    OptionPriority getOptionPriority(Option option);

    boolean containsOption(Option option);

    /** The priorities the option is set at, empty when it is unset. */
    Set<OptionPriority> getPriorities(Option option);

    /** IllegalArgumentException when the option is unset at that priority. */
    Object retrieveOptionWithPriority(Option option, OptionPriority priority);

    /** Hands the options, in order, to the matcher until it returns false. */
    void applyCallback(OptionMatcher matcher);

    /** The key of a config option. */
    final class Option {
        private final String id;

        Option(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** The first priority is the strongest. */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    interface OptionMatcher {
        /** False stops the search. */
        boolean onOptionMatched(Option option);
    }
}
