/*
 * Runnable for the incoming call screen. Kind 0 declines the call; any other kind hides the accept
 * and deny overlays at once and fades the accept and deny buttons out.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageButton;

import sk.talberel.videocall.activities.IncomingCallActivity;

public final class CallButtonsFadeTask implements Runnable {
    public final int kind;
    public final IncomingCallActivity activity;

    public CallButtonsFadeTask(  IncomingCallActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IncomingCallActivity callActivity = this.activity;
                callActivity.declineCall();
                break;
            default:
                IncomingCallActivity fadingActivity = this.activity;

                ( (View) fadingActivity.views.acceptOverlay ).setAlpha( 0.0f );
                ( (View) fadingActivity.views.denyOverlay ).setAlpha( 0.0f );

                ( (ImageButton) fadingActivity.views.acceptButton ).animate().alpha( 0.0f );
                ( (ImageButton) fadingActivity.views.denyButton ).animate().alpha( 0.0f );


        }
    }
}
