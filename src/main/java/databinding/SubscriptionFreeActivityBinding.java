/*
 * Holds the free-membership screen's root, invite button, close image and top content block. Each
 * is stored as passed, with no inflation, lookup or null check, in the argument order root,
 * invite, close, content top.
 */
package databinding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ViewBinding of activity_subscription_free (built by androidx.lifecycle.TargetFunction0 kind 10).
 */
public final class SubscriptionFreeActivityBinding {
    public final ConstraintLayout root;
    public final Button buttonInvite;
    public final AppCompatImageView close;
    public final ConstraintLayout contentTop;

    public SubscriptionFreeActivityBinding(ConstraintLayout root, Button buttonInvite, AppCompatImageView close, ConstraintLayout contentTop) {
        this.root = root;
        this.buttonInvite = buttonInvite;
        this.close = close;
        this.contentTop = contentTop;
    }
}
