// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// OptionsBundle, a config that does not change.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each option's values sit in an EnumMap by priority, whose first entry, the strongest, is what
 * retrieveOption and getOptionPriority return.
 */
public class OptionsBundle implements Config {
    public static final OptionsBundle EMPTY = new OptionsBundle();

    /**
     * Insertion order here, which listOptions and applyCallback (every option) follow; CameraX
     * sorts options by id in a TreeMap, and findOptions visits only ids with a given prefix.
     */
    final Map<Option, EnumMap<OptionPriority, Object>> options = new LinkedHashMap<>();

    OptionsBundle() {
    }

    /** A copy of every option of the config at every priority. */
    public static OptionsBundle from(Config config) {
        OptionsBundle copy = new OptionsBundle();
        copyInto(copy, config);
        return copy;
    }

    static void copyInto(OptionsBundle target, Config config) {
        for (Option option : config.listOptions()) {
            EnumMap<OptionPriority, Object> values = new EnumMap<>(OptionPriority.class);
            for (OptionPriority priority : config.getPriorities(option)) {
                values.put(priority, config.retrieveOptionWithPriority(option, priority));
            }
            target.options.put(option, values);
        }
    }

    private EnumMap<OptionPriority, Object> values(Option option) {
        EnumMap<OptionPriority, Object> values = options.get(option);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values;
    }

    @Override
    public Set<Option> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public Object retrieveOption(Option option) {
        return values(option).values().iterator().next();
    }

    @Override
    public Object retrieveOption(Option option, Object valueIfMissing) {
        return containsOption(option) ? retrieveOption(option) : valueIfMissing;
    }

    @Override
    public OptionPriority getOptionPriority(Option option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public boolean containsOption(Option option) {
        EnumMap<OptionPriority, Object> values = options.get(option);
        return values != null && !values.isEmpty();
    }

    @Override
    public Set<OptionPriority> getPriorities(Option option) {
        EnumMap<OptionPriority, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        EnumMap<OptionPriority, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority " + priority);
        }
        return values.get(priority);
    }

    @Override
    public void applyCallback(OptionMatcher matcher) {
        for (Option option : options.keySet()) {
            if (!matcher.onOptionMatched(option)) {
                return;
            }
        }
    }
}
