/*
 * Receives camera device state changes and handles them in one of three ways, chosen by kind. Kind
 * 0 drives a CameraPreviewController: on open it stores the device, makes the JPEG ImageReader and
 * starts the session, and on disconnect or error it closes the device. Kind 1 passes each event on
 * to every callback in its list. Other kinds treat the target as a CaptureSessionRepository. On
 * disconnect or error, and on close only for kind 2, the repository's pending sessions go to its
 * executor, and its tracked sessions are then cleared and finished.
 */
package app.schedule;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.ui.DispatchRunnable;
import androidx.camera.camera2.internal.CameraDeviceErrorTask;
import androidx.camera.camera2.internal.CameraDeviceStateCallbacks;
import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

/**
 * The kind picks the mode: 0 drives a CameraPreviewController, 1 fans events out to a list of
 * callbacks, and any other value acts on a CaptureSessionRepository target.
 */
public final class CameraStateDispatcher extends CameraDevice.StateCallback {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a CameraPreviewController for 0, and a
     * CaptureSessionRepository for every kind other than 0 and 1.
     */
    public CameraStateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The list is a copy, so later changes to the caller's list do not reach this dispatcher; an
     * empty or all-no-op list gives a dispatcher that forwards nothing.
     */
    public CameraStateDispatcher(ArrayList<CameraDevice.StateCallback> callbacks) {
        this.kind = 1;
        this.target = new ArrayList<>();
        for (CameraDevice.StateCallback callback : callbacks) {
            // NoOpDeviceStateCallback instances are left out of the fan-out list.
            if (!(callback instanceof CameraDeviceStateCallbacks.NoOpDeviceStateCallback)) {
                ((ArrayList) this.target).add(callback);
            }
        }
    }

    private final void noOp(CameraDevice cameraDevice) {
    }

    /**
     * Valid only when the target is a CaptureSessionRepository, because every kind takes the
     * default branch and casts to that type.
     */
    public void closeAllCaptureSessions() {
        switch (this.kind) {
            default:
                ArrayList sessions;
                synchronized (((CaptureSessionRepository) this.target).mLock) {
                    // The ordered list is read before the three sets are cleared, inside the same
                    // lock, so the repository drops every session returned here.
                    sessions = ((CaptureSessionRepository) this.target).getSessionsInOrder();
                    ((LinkedHashSet) ((CaptureSessionRepository) this.target).mCreatingCaptureSessions).clear();
                    ((LinkedHashSet) ((CaptureSessionRepository) this.target).mCaptureSessions).clear();
                    ((LinkedHashSet) ((CaptureSessionRepository) this.target).mClosingCaptureSession).clear();
                }
                // finishClose and the request monitor stop run after the lock is released, once
                // for each session in the returned order.
                int size = sessions.size();
                for (int i = 0; i < size; i++) {
                    SynchronizedCaptureSessionImpl session = (SynchronizedCaptureSessionImpl) sessions.get(i);
                    session.finishClose();
                    session.mRequestMonitor.stop();
                }
        }
    }

    /**
     * New and open sessions are copied under the lock, and the copy goes to the executor so the runnable
     * never reads the live sets.
     */
    public void finishPendingSessions() {
        switch (this.kind) {
            default:
                // A LinkedHashSet keeps creating sessions ahead of open ones and holds a session
                // found in both sets only once.
                AbstractCollection pendingSessions = new LinkedHashSet();
                synchronized (((CaptureSessionRepository) this.target).mLock) {
                    pendingSessions.addAll((LinkedHashSet) ((CaptureSessionRepository) this.target).mCreatingCaptureSessions);
                    pendingSessions.addAll((LinkedHashSet) ((CaptureSessionRepository) this.target).mCaptureSessions);
                }
                ((SequentialExecutor) ((CaptureSessionRepository) this.target).mExecutor).execute(new DispatchRunnable(pendingSessions, 17));
        }
    }

    @Override
    public void onClosed(CameraDevice cameraDevice) {
        switch (this.kind) {
            case 2:
                // Pending sessions are copied first, because closeAllCaptureSessions clears the
                // sets; run in the other order, the copy would be empty.
                this.finishPendingSessions();
                this.closeAllCaptureSessions();
                return;
            case 1:
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((CameraDevice.StateCallback) callbacks.get(i)).onClosed(cameraDevice);
                }
                return;
            default:
                // Kind 0 and any kind other than 1 and 2 reach the empty base method here, so such
                // a repository target is not cleared on close.
                super.onClosed(cameraDevice);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {

        switch (this.kind) {
            // The default branch covers every kind except 0 and 1, including 2.
            default:
                this.finishPendingSessions();
                this.closeAllCaptureSessions();
                break;
            case 1:
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((CameraDevice.StateCallback) callbacks.get(i)).onDisconnected(cameraDevice);
                }
                break;
            case 0:
                // Clearing the field leaves the controller with no device reference after a
                // disconnect.
                cameraDevice.close();
                ((CameraPreviewController) this.target).cameraDevice = null;
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int error) {

        switch (this.kind) {
            default:
                this.finishPendingSessions();
                // After the shared pending-session task, a second copy of the creating and open
                // sessions goes, with the error code, to a CameraDeviceErrorTask on the same
                // executor, queued after the first.
                AbstractCollection pendingSessions = new LinkedHashSet();
                synchronized (((CaptureSessionRepository) this.target).mLock) {
                    pendingSessions.addAll((LinkedHashSet) ((CaptureSessionRepository) this.target).mCreatingCaptureSessions);
                    pendingSessions.addAll((LinkedHashSet) ((CaptureSessionRepository) this.target).mCaptureSessions);
                }
                ((SequentialExecutor) ((CaptureSessionRepository) this.target).mExecutor).execute(new CameraDeviceErrorTask(error, 4, pendingSessions));
                // Clearing comes last, so that both copies above still hold the sessions.
                this.closeAllCaptureSessions();
                break;
            case 1:
                ArrayList<CameraDevice.StateCallback> callbacks = (ArrayList<CameraDevice.StateCallback>) this.target;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    callbacks.get(i).onError(cameraDevice, error);
                }
                break;
            case 0:
                cameraDevice.close();
                ((CameraPreviewController) this.target).cameraDevice = null;
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {

        switch (this.kind) {
            // Kinds other than 0 and 1 do nothing on open.
            default:
                break;
            case 1:
                for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) this.target) {
                    callback.onOpened(cameraDevice);
                }
                break;
            case 0:
                CameraPreviewController cameraPreviewController = (CameraPreviewController) this.target;
                cameraPreviewController.cameraDevice = cameraDevice;
                // JPEG images; with maxImages 1, no new image can be acquired
                // until the previous one is closed.
                cameraPreviewController.imageReader = ImageReader.newInstance(cameraPreviewController.previewSize.getWidth(), cameraPreviewController.previewSize.getHeight(), ImageFormat.JPEG, 1);
                // Image callbacks run on the controller's handler, so handler, imageListener and
                // previewSize must all be set before the device opens.
                cameraPreviewController.imageReader.setOnImageAvailableListener(cameraPreviewController.imageListener, cameraPreviewController.handler);
                // The session needs the reader's surface, so it is created only after the reader
                // exists.
                cameraPreviewController.createCaptureSession();
                break;
        }
    }
}
