// Stand-in for CameraX (androidx.camera), which no registry here serves: its internal Quirks, a
// list of device workarounds, under the name and members the code uses.
package camera;

import java.util.ArrayList;
import java.util.List;

public class QuirkList {
    public final ArrayList<DeviceQuirk> items;

    public QuirkList(List<DeviceQuirk> quirks) {
        this.items = new ArrayList<>(quirks);
    }

    /** True when a quirk of the class, or of a subclass, is in the list. */
    public boolean contains(Class<? extends DeviceQuirk> quirkClass) {
        for (DeviceQuirk quirk : items) {
            if (quirkClass.isInstance(quirk)) {
                return true;
            }
        }
        return false;
    }
}
