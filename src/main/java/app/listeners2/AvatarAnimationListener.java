/*
 * When an avatar animation ends, gives every accept and deny icon on the incoming call screen a
 * pulse animation.
 */
package app.listeners2;

import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

import sk.talberel.videocall.activities.IncomingCallActivity;

public final class AvatarAnimationListener implements Animation.AnimationListener {
    public final IncomingCallActivity activity;

    public AvatarAnimationListener(  IncomingCallActivity activity ) {
        this.activity = activity;
    }

    public final void onAnimationEnd( Animation animation ) {
        IncomingCallActivity callActivity = this.activity;

        ArrayList acceptIcons = callActivity.acceptIcons;
        int index = 0;
        // Walks acceptIcons by index and reads denyIcons at the same index, so denyIcons must hold
        // at least as many entries or get throws IndexOutOfBoundsException. Each icon gets a fresh
        // animation from createPulseAnimation, and passing the index lets every position get its
        // own animation.
        while (index < acceptIcons.size()) {

            ( (ImageView) acceptIcons.get(index) ).setAnimation(callActivity.createPulseAnimation(index) );
            ( (ImageView) callActivity.denyIcons.get(index) ).setAnimation(callActivity.createPulseAnimation(index) );

            ++index;
        }
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {

    }

    @Override
    public void onAnimationStart( Animation animation ) {

    }
}
