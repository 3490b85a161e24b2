// Stand-in for CameraX (androidx.camera), which no registry here serves: the R8-merged lambda that
// releases a provided preview surface and its texture once the camera is done with them, under the
// name the code uses.
package cleanup;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class CleanupTask implements Consumer<SurfaceRequest.Result> {
    private final Surface surface;
    private final SurfaceTexture surfaceTexture;

    /** kind is R8's merge tag; the code builds only kind 0. */
    public CleanupTask(int kind, Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        surface.release();
        surfaceTexture.release();
    }
}
