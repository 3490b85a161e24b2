// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ReadableConfig, an object that reads its options from a config, under the name the code uses.
package config;

public interface ConfigHolder {
    Config getConfig();
}
