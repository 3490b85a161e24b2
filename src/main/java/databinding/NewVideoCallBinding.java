package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VerifyPhoneBinding;

/**
 * Binding of activity_new_video_call: the contact list and the included verify-phone card, under
 * the names NewVideoCallActivity, NewVideoCallBinder and the verification result use.
 */
public final class NewVideoCallBinding {
    public final LinearLayout root;
    public final RecyclerView rv;
    public final VerifyPhoneBinding verifyPhone, cardBtnVerification;

    public NewVideoCallBinding(LinearLayout root, RecyclerView recyclerView, VerifyPhoneBinding verifyPhone) {
        this.root = root;
        rv = recyclerView;
        this.verifyPhone = cardBtnVerification = verifyPhone;
    }
}
