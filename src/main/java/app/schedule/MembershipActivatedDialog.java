/*
 * Shows the dialog_membership_activated layout at full width with a transparent window background,
 * and closes when button_ok is tapped.
 */
package app.schedule;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.recommended.videocall.R;

public final class MembershipActivatedDialog extends Dialog {

    public MembershipActivatedDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_membership_activated);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The layout must contain button_ok; otherwise findViewById returns null and this line
        // throws.
        findViewById(R.id.button_ok).setOnClickListener(v -> dismiss());
    }
}
