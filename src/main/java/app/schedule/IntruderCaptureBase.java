package app.schedule;

import android.os.Handler;
import android.os.HandlerThread;

import sk.talberel.videocall.activities.PinActivity;
import sk.talberel.videocall.models.PinAttempt;

/**
 * The state of the PIN screen's intruder camera (CameraPreviewController): its handler and thread,
 * the pictures taken, the PIN screen and the failed attempt being recorded.
 * CameraImageListener posts image work to this handler, so it must be set before any image
 * arrives.
 */
public abstract class IntruderCaptureBase {
    public Handler handler;
    public HandlerThread handlerThread;
    public int attempts;
    public PinActivity activity;
    public PinAttempt attempt;
}
