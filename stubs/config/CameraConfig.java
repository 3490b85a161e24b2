// Stand-in for CameraX (androidx.camera), which no registry here serves: its internal
// CompareSizesByArea, under the name the code uses.
package config;

import android.util.Size;

import java.util.Comparator;

public final class CameraConfig implements Comparator<Size> {
    private final boolean reverse;

    /** reverse puts the larger areas first. */
    public CameraConfig(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size a, Size b) {
        int order = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        return reverse ? -order : order;
    }
}
