/*
 * Holds activity_new_video_call's root, its contact list and the nested binding of the included
 * verify-phone card. The card's views are reached through verifyPhone rather than through separate
 * fields.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VerifyPhoneBinding;

/**
 * Binding of activity_new_video_call: the contact list and the included verify-phone card.
 */
public final class NewVideoCallBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final VerifyPhoneBinding verifyPhone;

    public NewVideoCallBinding(LinearLayout root, RecyclerView recyclerView, VerifyPhoneBinding verifyPhone) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.verifyPhone = verifyPhone;
    }
}
