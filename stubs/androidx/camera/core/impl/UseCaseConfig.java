// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// UseCaseConfig, a use case's config, and the options the code reads from it.
package androidx.camera.core.impl;

import androidx.camera.core.impl.Config.Option;

public interface UseCaseConfig extends ReadableConfig {
    Option CAPTURE_MODE = new Option("captureMode");
    Option INT_VALUE = new Option("intValue");
    Option INT_FLAG = new Option("intFlag");
    Option INT_LIMIT = new Option("intLimit");
    Option BOOLEAN_OPTION = new Option("booleanOption");
    Option BOOLEAN_FLAG = new Option("booleanFlag");

    default Object retrieveOption(Option option) {
        return getConfig().retrieveOption(option);
    }

    default Object retrieveOption(Option option, Object valueIfMissing) {
        return getConfig().retrieveOption(option, valueIfMissing);
    }
}
