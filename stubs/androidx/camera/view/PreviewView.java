// Stand-in for CameraX (androidx.camera:camera-view), which no registry here serves: the view that
// shows a camera preview. Its surface provider gives the camera a surface of the requested size
// and releases it when the camera is done with it.
package androidx.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public class PreviewView extends FrameLayout {

    private final Preview.SurfaceProvider surfaceProvider = request -> {
        Size resolution = request.getResolution();
        SurfaceTexture surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = new Surface(surfaceTexture);
        request.provideSurface(surface, CameraXExecutors.directExecutor(), result -> {
            surface.release();
            surfaceTexture.release();
        });
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
