package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of activity_setup_app (TargetFunction0 kind 8): the root and the page container. */
public final class SetupAppActivityBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public SetupAppActivityBinding(ConstraintLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
