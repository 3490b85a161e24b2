// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal DeviceQuirks, the workarounds the device needs. The stand-in camera device needs none.
package androidx.camera.camera2.internal.compat.quirk;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

public final class DeviceQuirks {
    private static final Quirks QUIRKS = new Quirks(new ArrayList<>());

    private DeviceQuirks() {
    }

    /** The device's quirk of the class, or null. */
    public static Quirk get(Class<? extends Quirk> quirkClass) {
        for (Quirk quirk : QUIRKS.items) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
