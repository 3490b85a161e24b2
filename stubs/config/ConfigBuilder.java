// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// MutableOptionsBundle, a config that options can be set in, under the names the code uses.
package config;

import java.util.EnumMap;

public final class ConfigBuilder extends FinalConfig {

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** Starts from a copy of every option of the config at every priority. */
    public static ConfigBuilder from(Config config) {
        ConfigBuilder builder = new ConfigBuilder();
        copyInto(builder, config);
        return builder;
    }

    /** Sets the option at the priority; a value set there before is replaced. */
    public void insertOption(OptionKey option, OptionValue priority, Object value) {
        EnumMap<OptionValue, Object> values = options.get(option);
        if (values == null) {
            values = new EnumMap<>(OptionValue.class);
            options.put(option, values);
        }
        values.put(priority, value);
    }
}
