// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// OptionsBundle, a config that does not change, under the names the code uses.
package config;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import callback.Callback;

public class FinalConfig implements Config {
    public static final FinalConfig EMPTY = new FinalConfig();

    final Map<OptionKey, EnumMap<OptionValue, Object>> options = new LinkedHashMap<>();

    FinalConfig() {
    }

    /** A copy of every option of the config at every priority. */
    public static FinalConfig of(Config config) {
        FinalConfig copy = new FinalConfig();
        copyInto(copy, config);
        return copy;
    }

    static void copyInto(FinalConfig target, Config config) {
        for (OptionKey option : config.listOptions()) {
            EnumMap<OptionValue, Object> values = new EnumMap<>(OptionValue.class);
            for (OptionValue priority : config.retrieveOptionSet(option)) {
                values.put(priority, config.retrieveOptionWithPriority(option, priority));
            }
            target.options.put(option, values);
        }
    }

    private EnumMap<OptionValue, Object> values(OptionKey option) {
        EnumMap<OptionValue, Object> values = options.get(option);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return values;
    }

    @Override
    public Set<OptionKey> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public Object retrieveOption(OptionKey option) {
        return values(option).values().iterator().next();
    }

    @Override
    public Object retrieveOptionOrDefault(OptionKey option, Object defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }

    @Override
    public OptionValue getPriority(OptionKey option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public boolean containsOption(OptionKey option) {
        EnumMap<OptionValue, Object> values = options.get(option);
        return values != null && !values.isEmpty();
    }

    @Override
    public Set<OptionValue> retrieveOptionSet(OptionKey option) {
        EnumMap<OptionValue, Object> values = options.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object retrieveOptionWithPriority(OptionKey option, OptionValue priority) {
        EnumMap<OptionValue, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority " + priority);
        }
        return values.get(priority);
    }

    @Override
    public void applyCallback(Callback callback) {
        for (OptionKey option : options.keySet()) {
            if (!callback.onOptionMatched(option)) {
                return;
            }
        }
    }
}
