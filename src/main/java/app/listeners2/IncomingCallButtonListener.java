/*
 * Click handler for the incoming call's accept button (kind 0) and deny button (any other kind).
 * It acts only while the clicked button's alpha is above 0.25.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageButton;

import sk.talberel.videocall.activities.IncomingCallActivity;

public final class IncomingCallButtonListener implements View.OnClickListener {
    public final int kind;
    public final IncomingCallActivity activity;

    public IncomingCallButtonListener(  IncomingCallActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int kind = this.kind;
        IncomingCallActivity callActivity = this.activity;
        switch (kind) {
            case 0:
                // The alpha gate makes fading buttons ignore taps: after CallButtonsFadeTask
                // starts animating them to 0, a click does nothing once alpha reaches 0.25 or
                // lower.
                if (( (ImageButton) callActivity.views.acceptButton ).getAlpha() > 0.25 ) {
                    callActivity.openVideoCall();
                }

                return ;
            default:
                if (( (ImageButton) callActivity.views.denyButton ).getAlpha() > 0.25 ) {
                    callActivity.declineCall();
                }

        }
    }
}
