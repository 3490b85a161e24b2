package base;

import sk.talberel.videocall.activities.MainActivity;

/** The task holder MainActivity creates with its properties (kind 0); it keeps the activity. */
public final class MainActivityTask {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
