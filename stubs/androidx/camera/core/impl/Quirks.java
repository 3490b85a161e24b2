// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// Quirks, a list of device workarounds, under the member names the code uses.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
    public final ArrayList<Quirk> items;

    public Quirks(List<Quirk> quirks) {
        this.items = new ArrayList<>(quirks);
    }

    /** True when a quirk of the class, or of a subclass, is in the list. */
    public boolean contains(Class<? extends Quirk> quirkClass) {
        for (Quirk quirk : items) {
            if (quirkClass.isInstance(quirk)) {
                return true;
            }
        }
        return false;
    }
}
