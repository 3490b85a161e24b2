// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the lambda of
// its surface provider that releases a provided preview surface and its texture once the camera is
// done with them.
package androidx.camera.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

public final class CleanupTask implements Consumer<SurfaceRequest.Result> {
    private final Surface surface;
    private final SurfaceTexture surfaceTexture;

    /** kind is not used; the code builds only kind 0. */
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
