package app.listeners2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import sk.talberel.videocall.activities.SubscriptionActivity;

import tvi.webrtc.EglBase10Impl;
import tvi.webrtc.EglBase14Impl;

/**
 * Kinds 0 and 1 return at once without any work to do. Kinds 2 and 3 call b() on the matching
 * EglConnection class. Any other kind does nothing.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                EglBase10Impl.EglConnection.b();
                break;
            case 3:
                EglBase14Impl.EglConnection.b();
                break;
        }
    }

    private void noop() {

    }
}
