// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the internal
// image-output option of the resolution selector, under the names the code uses.
package config;

public final class Keys {
    public static final OptionKey RANGE_OPTION = new OptionKey("resolutionSelector");

    private Keys() {
    }
}
