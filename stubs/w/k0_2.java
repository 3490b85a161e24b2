// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: its
// internal CaptureSessionRepository, under the R8 names the code uses: a (executor), b (lock),
// c (open sessions), d (closing sessions), e (sessions being created), m() (all of them).
package w;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public class k0_2 {
    public final Executor a;
    public final Object b = new Object();
    public final LinkedHashSet<r0_2> c = new LinkedHashSet<>();
    public final LinkedHashSet<r0_2> d = new LinkedHashSet<>();
    public final LinkedHashSet<r0_2> e = new LinkedHashSet<>();

    public k0_2(Executor executor) {
        this.a = executor;
    }

    /** Every session once: those being created, then the open ones, then the closing ones. */
    public ArrayList<r0_2> m() {
        LinkedHashSet<r0_2> all = new LinkedHashSet<>();
        synchronized (b) {
            all.addAll(e);
            all.addAll(c);
            all.addAll(d);
        }
        return new ArrayList<>(all);
    }
}
