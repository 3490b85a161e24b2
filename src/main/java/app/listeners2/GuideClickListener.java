package app.listeners2;

import android.view.View;

import sk.talberel.videocall.activities.GuideActivity;

/**
 * Kind 0 runs the same unlock path that GuideResultListener reaches after verification. Any other
 * kind presses back on the guide.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int kind;
    public final GuideActivity activity;

    public GuideClickListener(  GuideActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int kind = this.kind;
        GuideActivity guide = this.activity;
        switch (kind) {
            case 0:
                guide.onUnlockClicked();
                return;
            default:
                guide.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
