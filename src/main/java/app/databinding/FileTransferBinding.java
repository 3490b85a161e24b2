/*
 * Groups the file transfer screen's root, its list and the nested binding of the verify-phone
 * card, all supplied by the caller.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view binding of activity_file_transfer (FileTransferBinder inflates it).
 */
public final class FileTransferBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    /**
     * This is a nested binding, so the card's own views are reached through it.
     */
    public final VerifyPhoneBinding verifyPhone;

    public FileTransferBinding(LinearLayout root, RecyclerView recyclerView, VerifyPhoneBinding verifyPhone) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.verifyPhone = verifyPhone;
    }
}
