// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: the
// R8-merged task, under the R8 name the code uses, that ends the given capture sessions after a
// camera device error.
package d9;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import w.r0_2;

public final class c_2 implements Runnable {
    private final int error;
    private final List<Object> sessions;

    /** kind is R8's merge tag; the code builds only kind 4. */
    public c_2(int error, int kind, Collection<?> sessions) {
        this.error = error;
        this.sessions = new ArrayList<>(sessions);
    }

    @Override
    public void run() {
        for (Object session : sessions) {
            ((r0_2) session).q();
        }
    }
}
