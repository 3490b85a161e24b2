/*
 * Holds three flags set by the caller and uses them to decide whether to force-close a list of
 * camera surfaces.
 */
package app.callback;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;

import androidx.camera.core.Logger;

public final class DeferrableSurfaceCloser {
    public boolean flashRequired;
    public boolean autoFlashFailed;
    public boolean videoSnapshotPending;

    public boolean shouldForceClose() {
        // True only when flashRequired is set together with at least one of the other two flags.
        return (this.videoSnapshotPending || this.autoFlashFailed) && this.flashRequired;
    }

    public void forceCloseSurfaces(ArrayList surfaces) {
        // Looser than shouldForceClose: any one flag set is enough here, and a null list is
        // skipped without logging.
        if ((this.flashRequired || this.autoFlashFailed || this.videoSnapshotPending) && surfaces != null) {
            int size = surfaces.size();
            for (int i = 0; i < size; i++) {
                ((DeferrableSurface) surfaces.get(i)).close();
            }
            Logger.d("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
