// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// CompareSizesByArea.
package androidx.camera.core.impl.utils;

import android.util.Size;

import java.util.Comparator;

public final class CompareSizesByArea implements Comparator<Size> {
    private final boolean reverse;

    /** reverse puts the larger areas first. */
    public CompareSizesByArea(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        int order = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}
