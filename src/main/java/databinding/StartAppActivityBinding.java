package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of activity_start_app (TargetFunction0 kind 9): the root and the loading text. */
public final class StartAppActivityBinding {
    public final ConstraintLayout rootView;
    public final TextView loadingView;

    public StartAppActivityBinding(ConstraintLayout rootView, TextView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
