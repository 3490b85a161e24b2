// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the preview
// use case. While it is bound and has a surface provider, it asks the provider for a surface of
// the camera's resolution; on unbinding, or when the provider changes, it gives the surface back.
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.utils.Threads;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;
    private Size resolution;
    private SurfaceRequest request;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        Threads.checkMainThread();
        finishRequest();
        this.surfaceProvider = surfaceProvider;
        request();
    }

    @Override
    public void onAttached(Size resolution) {
        this.resolution = resolution;
        request();
    }

    @Override
    public void onDetached() {
        finishRequest();
        resolution = null;
    }

    private void request() {
        if (surfaceProvider != null && resolution != null) {
            request = new SurfaceRequest(resolution);
            surfaceProvider.onSurfaceRequested(request);
        }
    }

    private void finishRequest() {
        if (request != null) {
            request.finish();
            request = null;
        }
    }

    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
