// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// option of a use case's implementation options, under the names the code uses.
package config;

public final class OptionKeys {
    public static final OptionKey IMPL_OPTIONS = new OptionKey("implOptions");

    private OptionKeys() {
    }
}
