// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ReadableConfig, an object that reads its options from a config.
package androidx.camera.core.impl;

public interface ReadableConfig {
    Config getConfig();
}
