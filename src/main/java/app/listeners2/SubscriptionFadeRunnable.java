/*
 * Plays the subscription screen's entrance in two steps on the main thread. Kind 0 fades the
 * header and items in and posts a kind-1 copy with the same view and animation; kind 1 shows the
 * delayed view and starts the given animation on the stored view.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import sk.talberel.videocall.activities.SubscriptionActivity;

public final class SubscriptionFadeRunnable implements Runnable {
    public final Animation animation;
    public final SubscriptionActivity activity;
    public final View view;
    public final int kind;

    public SubscriptionFadeRunnable(SubscriptionActivity subscriptionActivity, View view, Animation animation, int kind) {
        this.kind = kind;
        this.activity = subscriptionActivity;
        this.view = view;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        Animation animation = this.animation;
        SubscriptionActivity subscriptionActivity = this.activity;
        switch (this.kind) {
            case 0:
                subscriptionActivity.getHeaderView().animate().alpha(1.0f);
                subscriptionActivity.getBinding().firstItem.animate().alpha(1.0f);
                // alpha(1.0f) animates from the current alpha, so these views only visibly fade if
                // they started below 1; the second and third items wait 500 ms before starting.
                subscriptionActivity.getBinding().secondItem.animate().alpha(1.0f).setStartDelay(500);
                subscriptionActivity.getBinding().thirdItem.animate().alpha(1.0f).setStartDelay(500);
                // Second step: reveal the delayed view after the fade-in has started.
                new Handler(Looper.getMainLooper()).postDelayed(new SubscriptionFadeRunnable(subscriptionActivity, view, animation, 1), 500);
                return;
            default:
                subscriptionActivity.getDelayedView().setVisibility(View.VISIBLE);
                // The animation runs on the stored view, which need not be the delayed view just
                // made visible.
                view.startAnimation(animation);
                return;
        }
    }
}
