/*
 * Stores the subscription screen's views. It takes eight of them from its caller and finds the
 * three bonus rows itself. Those lookups run in the constructor against root, so root must already
 * contain bonus_0, bonus_1 and bonus_2, and a missing one leaves its field null.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.recommended.videocall.R;

/**
 * ViewBinding of activity_subscription (built by androidx.lifecycle.TargetFunction0 kind 2). The membership's
 * three bonuses fade in as the first, second and third items; the restore button manages a bought
 * membership.
 */
public final class SubscriptionActivityBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView close;
    public final ConstraintLayout contentTop;
    public final AppCompatImageView image;
    public final TextView description1;
    public final TextView description2;
    public final LinearLayout progressView;
    public final Button managePurchaseButton;
    public final LinearLayout firstItem;
    public final LinearLayout secondItem;
    public final LinearLayout thirdItem;

    public SubscriptionActivityBinding(ConstraintLayout root, AppCompatImageView close, ConstraintLayout contentTop, AppCompatImageView image,
                                       TextView description1, TextView description2, LinearLayout progressLayout, Button restore) {
        this.root = root;
        this.close = close;
        this.contentTop = contentTop;
        this.image = image;
        this.description1 = description1;
        this.description2 = description2;
        // The progressLayout argument is stored under the name progressView.
        this.progressView = progressLayout;
        // The restore argument is stored as managePurchaseButton, so callers pass the restore
        // button in this position.
        this.managePurchaseButton = restore;
        // firstItem is bonus_0, secondItem is bonus_1 and thirdItem is bonus_2, which gives the
        // order in which the bonuses fade in.
        this.firstItem = root.findViewById(R.id.bonus_0);
        this.secondItem = root.findViewById(R.id.bonus_1);
        this.thirdItem = root.findViewById(R.id.bonus_2);
    }
}
