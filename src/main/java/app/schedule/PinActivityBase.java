package app.schedule;

import android.os.Handler;
import android.os.HandlerThread;

import sk.talberel.videocall.activities.PinActivity;
import sk.talberel.videocall.models.PinAttempt;

/**
 * CameraImageListener posts image work to this handler, so it must be set before any image
 * arrives.
 */
public abstract class PinActivityBase {
    public Handler handler;
    public HandlerThread handlerThread;
    public int attempts;
    public PinActivity activity;
    public PinAttempt attempt;
}
