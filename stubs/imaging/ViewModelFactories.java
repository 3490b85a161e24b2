// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its internal
// ImageReaderProxy.OnImageAvailableListener, under the name the code uses.
package imaging;

public interface ViewModelFactories {
    void onImageAvailable(ImageSource imageSource);
}
