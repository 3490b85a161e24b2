// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// MutableOptionsBundle, a config that options can be set in.
package androidx.camera.core.impl;

import java.util.EnumMap;

public final class MutableOptionsBundle extends OptionsBundle {

    private MutableOptionsBundle() {
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /** Starts from a copy of every option of the config at every priority. */
    public static MutableOptionsBundle from(Config config) {
        MutableOptionsBundle builder = new MutableOptionsBundle();
        copyInto(builder, config);
        return builder;
    }

    /** Sets the option at the priority; a value set there before is replaced. */
    public void insertOption(Option option, OptionPriority priority, Object value) {
        EnumMap<OptionPriority, Object> values = options.get(option);
        if (values == null) {
            values = new EnumMap<>(OptionPriority.class);
            options.put(option, values);
        }
        values.put(priority, value);
    }
}
