// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Config.Option, the key of a config option, under the name the code uses.
package config;

public final class OptionKey {
    private final String id;

    OptionKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
