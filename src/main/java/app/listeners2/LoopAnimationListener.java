/*
 * Keeps a scale animation running on a view by starting it again each time an animation ends.
 */
package app.listeners2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class LoopAnimationListener implements Animation.AnimationListener {
    /**
     * This stored animation is restarted on every end, whichever animation ended. When the
     * listener is set on this same animation, that makes the animation loop with no limit.
     */
    public final ScaleAnimation animation;
    public final View view;

    public LoopAnimationListener(View view, ScaleAnimation scaleAnimation) {
        this.view = view;
        this.animation = scaleAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // A null animation fails this parameter check before anything is restarted.
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.view.startAnimation(this.animation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
