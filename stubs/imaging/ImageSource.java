// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ImageReaderProxy, under the names the code uses. acquireImage gives the latest image or null,
// and throws IllegalStateException when too many images are held.
package imaging;

public interface ImageSource {
    AutoCloseable acquireImage();
}
