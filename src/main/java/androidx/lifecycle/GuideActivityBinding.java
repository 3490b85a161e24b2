package androidx.lifecycle;

import android.view.View;

/**
 * A screen's view binding: the root and the three views the screen keeps (activity_guide, kind
 * 26: the not-now button, the unlock button and the watch-ad text).
 */
public final class GuideActivityBinding {
    public final View root;
    public Object notNowButton;
    public Object unlockButton;
    public Object watchAdText;
    public final int kind;

    public GuideActivityBinding(View root, Object notNowButton, Object unlockButton, Object watchAdText, int kind) {
        this.root = root;
        this.notNowButton = notNowButton;
        this.unlockButton = unlockButton;
        this.watchAdText = watchAdText;
        this.kind = kind;
    }
}
