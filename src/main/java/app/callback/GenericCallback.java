/*
 * One class stands in for many unrelated callback interfaces from Firebase, Play services tasks,
 * CameraX and ads, with the kind value fixed at construction picking what each method does.
 * Methods such as raise, apply, createComponent and then branch on kind; onSurfaceRequested and
 * onUserEarnedReward ignore it, and onResultAvailable and onEvent do nothing. The instance holds
 * no state beyond kind, but each callback expects the argument types its kind implies and fails
 * with a cast error otherwise.
 */
package app.callback;

import app.ads.AdsHelper;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.view.Surface;
import android.view.View;

import app.errors.AppException;
import app.schedule.IndexedValue;

import androidx.camera.core.CleanupTask;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.TaskListenerImpl;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import com.google.firebase.concurrent.UiExecutor;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.arch.core.util.Function;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.Preview;

import com.google.android.gms.ads.rewarded.RewardItem;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.auth.GetTokenResult;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;

public final class GenericCallback implements Function, Deferred.DeferredHandler, Continuation, EventHandler, OnUserEarnedRewardListener,
        ComponentFactory, TaskListenerImpl.OnRaise, Preview.SurfaceProvider {
    /**
     * Selects the branch taken in each kind-aware method; a value with no case of its own falls to
     * the default branch.
     */
    public final int kind;

    public GenericCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void raise(Object listener, Object snapshotObject) {
        // Only kind 10 handles storage progress; the listener must be an IndexedValue whose index
        // says whether a download or an upload is reporting.
        switch (kind) {
            case 10 -> {
                IndexedValue indexedValue = (IndexedValue) listener;
                StorageTask.SnapshotBase snapshot = (StorageTask.SnapshotBase) snapshotObject;
                switch (indexedValue.index) {
                    case 0 -> {
                        // Index 0 is a download, reported to the MainActivity held by the
                        // delegate.
                        delegates.ActivityDelegate delegate = (delegates.ActivityDelegate) indexedValue.value;
                        com.google.firebase.storage.FileDownloadTask.TaskSnapshot progress = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) snapshot;
                        // Percent of bytesTransferred out of the total. For example, 250 of 1000 gives
                        // 25.0, and the int cast truncates. A zero total gives Infinity or NaN,
                        // which cast to MAX_VALUE or 0.
                        double percent = (100.0 * progress.getBytesTransferred()) / progress.getTotalByteCount();
                        ProgressDialog progressDialog = ((MainActivity) delegate.activity).progressDialog;
                        // With no dialog present, the progress value is simply dropped.
                        if (progressDialog != null) {
                            progressDialog.setProgress((int) percent);
                        }
                    }
                    // Any other index is treated as an upload, with the activity held in a
                    // CallbackHolder; the percent math matches the download branch.
                    default -> {
                        CallbackHolder callbackHolder = (CallbackHolder) indexedValue.value;
                        com.google.firebase.storage.UploadTask.TaskSnapshot progress = (com.google.firebase.storage.UploadTask.TaskSnapshot) snapshot;
                        double percent = (100.0 * progress.getBytesTransferred()) / progress.getTotalByteCount();
                        ProgressDialog progressDialog = ((MainActivity) callbackHolder.value).progressDialog;
                        if (progressDialog != null) {
                            progressDialog.setProgress((int) percent);
                        }
                    }
                }
            }
            default -> {
                // Other kinds have no progress handling: a null listener raises
                // NullPointerException through throw null, anything else a ClassCastException.
                if (listener == null) {
                    StorageTask.SnapshotBase snapshot = (StorageTask.SnapshotBase) snapshotObject;
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            // Any kind but 9 ignores the list it is given and yields null.
            default -> {
                List list = (List) input;
                return null;
            }
            case 9 -> {
                MessagingClientEventExtension eventPayload = (MessagingClientEventExtension) input;
                ProtobufEncoder binding = com.google.firebase.messaging.ProtoEncoderDoNotUse.ENCODER;
                // Encodes the messaging event as protobuf into memory and returns the bytes; an
                // IOException is caught, leaving whatever was written before it.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    binding.encode(eventPayload, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    @Override
    public void onResultAvailable(Provider dependency) {
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        // In an arrow switch the position of default does not matter: kinds 8, 16, 19 and 12 to 15
        // take their own case, and every other kind builds the user-agent publisher.
        switch (kind) {
            case 8 -> {
                return FirebaseMessagingRegistrar.createComponent(container);
            }
            case 16 -> {
                return DatabaseRegistrar.createComponent(container);
            }
            case 19 -> {
                return FirebaseInstallationsRegistrar.createComponent(container);
            }
            default -> {
                Set versions = container.setOf(LibraryVersion.class);
                GlobalLibraryVersionRegistrar registry = GlobalLibraryVersionRegistrar.instance;
                // Double-checked locking: the shared registry is created once under the class
                // lock, and the second read inside the block stops two threads from each making
                // one.
                if (registry == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        registry = GlobalLibraryVersionRegistrar.instance;
                        if (registry == null) {
                            registry = new GlobalLibraryVersionRegistrar(0);
                            GlobalLibraryVersionRegistrar.instance = registry;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(versions, registry);
            }
            case 12 -> {
                // Kinds 12 to 14 each return the executor their lazy holder creates on first get,
                // so repeated calls share one instance.
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            }
            case 13 -> {
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            }
            case 14 -> {
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            }
            case 15 -> {
                Lazy lazyExecutor = ExecutorsRegistrar.BG_EXECUTOR;
                return UiExecutor.INSTANCE;
            }
        }
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // The texture is sized to the requested resolution and detached from any GL context, so it
        // only serves as the buffer behind the surface wrapped around it.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The direct executor runs the completion callback on whichever thread finishes the
        // request; the cleanup task receives both the surface and its texture.
        request.provideSurface(surface, CameraXExecutors.directExecutor(), new CleanupTask(0, surface, surfaceTexture));
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        GooglePlayApp app = GooglePlayApp.instance;
        // The reward amount overwrites rewardAmount rather than adding to it.
        GooglePlayApp.rewardAmount = reward.getAmount();
    }

    @Override
    public Object then(Task task) {
        try {
            // Only kind 3 reads the task; kind 5 always returns 403 and any other kind -1,
            // whatever the task's outcome.
            switch (kind) {
                case 3 -> {
                    // A failed task yields null when its exception is an AppException; any other
                    // exception is rethrown as is.
                    if (!task.isSuccessful()) {
                        Exception exception = task.getException();
                        if (!(exception instanceof AppException)) {
                            throw exception;
                        }
                        return null;
                    }
                    // On success the result must be a GetTokenResult; its token string is the
                    // value passed on to the next task.
                    return ((GetTokenResult) task.getResult()).getToken();
                }
                case 5 -> {
                    return 403;
                }
                default -> {
                    return -1;
                }
            }
        } catch (final Throwable throwable) {
            // Checked exceptions from the failed task leave then unwrapped, although the method
            // declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred at the call as an unchecked type, the compiler does not require
        // the throwable to be declared; the method never returns, and its RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
