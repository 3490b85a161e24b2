// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// MetadataImageReader, which takes the images a reader announces, under the member names the code
// uses.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.impl.ImageReaderProxy;

public class MetadataImageReader {
    public final Object lock = new Object();
    /** Images announced and not yet taken. */
    public int pendingCount;
    private final List<AutoCloseable> images = new ArrayList<>();

    /** Takes the latest image of the source, if one is announced, and keeps it until it is closed. */
    public void dispatch(ImageReaderProxy imageSource) {
        synchronized (lock) {
            if (pendingCount == 0) {
                return;
            }
            pendingCount--;
            AutoCloseable image = imageSource.acquireImage();
            if (image != null) {
                images.add(image);
            }
        }
    }
}
