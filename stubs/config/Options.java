// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: an internal
// use-case config and the options the code reads from it, under the names the code uses.
package config;

public interface Options extends ConfigHolder {
    OptionKey CAPTURE_MODE = new OptionKey("captureMode");
    OptionKey INT_VALUE = new OptionKey("intValue");
    OptionKey INT_FLAG = new OptionKey("intFlag");
    OptionKey INT_LIMIT = new OptionKey("intLimit");
    OptionKey BOOLEAN_OPTION = new OptionKey("booleanOption");
    OptionKey BOOLEAN_FLAG = new OptionKey("booleanFlag");

    default Object retrieveValue(OptionKey option) {
        return getConfig().retrieveOption(option);
    }

    default Object retrieveValueOrDefault(OptionKey option, Object defaultValue) {
        return getConfig().retrieveOptionOrDefault(option, defaultValue);
    }
}
