// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Config.OptionPriority, under the name the code uses; the first priority is the strongest.
package config;

public enum OptionValue {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
