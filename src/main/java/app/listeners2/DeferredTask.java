package app.listeners2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import sk.talberel.videocall.activities.SubscriptionActivity;

import tvi.webrtc.EglBase10Impl;
import tvi.webrtc.EglBase14Impl;

/**
 * Kinds 0 and 1 read a static field and discard it. Kinds 2 and 3 call b() on the matching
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
                // only reads the static field
                int subscriptionState = SubscriptionActivity.DEFAULT_STATE;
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
