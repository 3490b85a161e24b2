// Stand-in for CameraX (androidx.camera:camera-lifecycle), which no registry here serves: the
// process's camera provider. It binds use cases to the stand-in camera device, which streams at
// 640x480, until they are unbound or their lifecycle is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.Threads;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final Size RESOLUTION = new Size(640, 480);
    private static ProcessCameraProvider instance;

    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
            future.set(instance);
        }
        return future;
    }

    /** Use cases already bound stay as they are; a destroyed lifecycle binds nothing. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        Threads.checkMainThread();
        // The returned Camera is an empty object and the selector is never read, unlike CameraX,
        // which resolves the selector to a device and throws when no camera matches.
        Camera camera = new Camera() {
        };
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return camera;
        }
        for (UseCase useCase : useCases) {
            // A use case bound to another owner quietly stays with its first owner in this stub,
            // whereas CameraX throws when a use case is already bound to a different lifecycle.
            if (!bound.containsKey(useCase)) {
                bound.put(useCase, lifecycleOwner);
                useCase.onAttached(RESOLUTION);
            }
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbindOwner(source);
            }
        });
        return camera;
    }

    private void unbindOwner(LifecycleOwner lifecycleOwner) {
        List<UseCase> owned = new ArrayList<>();
        for (Map.Entry<UseCase, LifecycleOwner> entry : bound.entrySet()) {
            if (entry.getValue() == lifecycleOwner) {
                owned.add(entry.getKey());
            }
        }
        for (UseCase useCase : owned) {
            bound.remove(useCase);
            useCase.onDetached();
        }
    }

    public void unbindAll() {
        Threads.checkMainThread();
        List<UseCase> all = new ArrayList<>(bound.keySet());
        bound.clear();
        for (UseCase useCase : all) {
            useCase.onDetached();
        }
    }
}
