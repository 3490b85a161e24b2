/*
 * Reduces a set of camera quirks to two boolean flags fixed at construction, with mode choosing
 * which quirks feed each flag. Mode 1 reads both flags from the given list; any other mode reads
 * the first from the list and the second from the device-wide quirk table.
 */
package app.callback;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

import java.util.ArrayList;

public final class CaptureQuirks {
    /**
     * In mode 1 this means a preview-capture-intent workaround was requested; in other modes it
     * tracks the auto-flash capture-failure quirk.
     */
    public final boolean captureIntentPreview;
    /**
     * In other modes it instead records whether the device has the crash-with-auto-flash quirk.
     */
    public final boolean videoSnapshotFailed;

    public CaptureQuirks(Quirks quirks, int mode) {
        switch (mode) {
            case 1: {
                ArrayList<Quirk> captureIntentPreviewQuirks = new ArrayList<>();
                ArrayList items = quirks.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Quirk quirk = (Quirk) items.get(i);
                    // isAssignableFrom also matches subclasses of CaptureIntentPreviewQuirk, so
                    // every quirk of that family is collected, not only exact instances.
                    if (CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                        captureIntentPreviewQuirks.add(quirk);
                    }
                }
                // Stays false when no matching quirk is present or none reports workaroundByCaptureIntentPreview().
                boolean hasCaptureIntentPreviewQuirk = false;
                for (Quirk quirk : captureIntentPreviewQuirks) {
                    if (((CaptureIntentPreviewQuirk) quirk).workaroundByCaptureIntentPreview()) {
                        hasCaptureIntentPreviewQuirk = true;
                        break;
                    }
                }
                this.captureIntentPreview = hasCaptureIntentPreviewQuirk;
                // Unlike the first flag, this only needs the quirk type to be present.
                this.videoSnapshotFailed = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
            }
            // Every mode other than 1 lands here. The second flag is looked up in the global
            // DeviceQuirks rather than in the given list.
            default:
                this.captureIntentPreview = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                this.videoSnapshotFailed = DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
                return;
        }
    }
}
