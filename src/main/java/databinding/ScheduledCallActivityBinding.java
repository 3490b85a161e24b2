/*
 * Holds the scheduled-call screen's root and its fragment container frame. Both are stored as
 * passed, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * View binding of activity_scheduled_call (ScheduledCallActivity); TargetFunction0 kind 6 inflates it.
 */
public final class ScheduledCallActivityBinding {
    public final LinearLayout root;
    public final FrameLayout fragmentContainer;

    public ScheduledCallActivityBinding(LinearLayout root, FrameLayout fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }
}
