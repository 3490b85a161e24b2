// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal DeviceQuirks, the workarounds the device needs. The stand-in camera device needs none.
package androidx.camera.camera2.internal.compat.quirk;

import java.util.ArrayList;

import camera.DeviceQuirk;
import camera.QuirkList;

public final class DeviceQuirks {
    private static final QuirkList QUIRKS = new QuirkList(new ArrayList<>());

    private DeviceQuirks() {
    }

    /** The device's quirk of the class, or null. */
    public static DeviceQuirk get(Class<? extends DeviceQuirk> quirkClass) {
        for (DeviceQuirk quirk : QUIRKS.items) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
