package backpress;

import androidx.activity.OnBackPressedCallback;

/**
 * The app's back-press callback of one screen, its target (GuideActivity, SettingsAppLockActivity);
 * ActivityCallback finishes that screen once the ad shown on leaving it is gone.
 */
public abstract class BackPressCallback extends OnBackPressedCallback {
    public final Object target;

    public BackPressCallback(Object target) {
        super(true);
        this.target = target;
    }
}
