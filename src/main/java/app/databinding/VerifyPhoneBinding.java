package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The view binding of layout_verify_phone, the "verify your phone number" card that the contact
 * lists include (as verify_phone_layout); a tap on it starts verification.
 */
public final class VerifyPhoneBinding {
    public final LinearLayout container;

    private VerifyPhoneBinding(LinearLayout layout) {
        this.container = layout;
    }

    public static VerifyPhoneBinding bind(View view) {
        return new VerifyPhoneBinding((LinearLayout) view);
    }
}
