/*
 * Mode 0 builds the FileTransferBinding for FileTransferActivity by inflating its layout and
 * finding the child views the binding needs. Any other mode calls onRewardedAdFinished on the
 * activity and returns Unit.
 */
package app.listeners2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.R;

import app.databinding.FileTransferBinding;
import app.databinding.VerifyPhoneBinding;
import sk.talberel.videocall.activities.FileTransferActivity;

public final class FileTransferBinder implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FileTransferActivity activity;

    public FileTransferBinder(FileTransferActivity fileTransferActivity, int mode) {
        this.mode = mode;
        this.activity = fileTransferActivity;
    }

    @Override
    public final Object invoke() {
        final FileTransferActivity fileTransferActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The layout is inflated with no parent and is not attached here; the returned
                // binding holds its root.
                View inflate = fileTransferActivity.getLayoutInflater().inflate(R.layout.activity_file_transfer, null, false);
                // missingId always holds the id currently being looked up. Lookups run in the
                // order recycler_view, toolbar, verify_phone_layout and stop at the first miss, so
                // the exception below names that view.
                int missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    // The toolbar is only checked for presence; it is not stored in the binding.
                    if (((Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.toolbar)) != null) {
                        missingId = R.id.verify_phone_layout;
                        View verifyPhoneView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.verify_phone_layout);
                        if (verifyPhoneView != null) {
                            // The root is cast to LinearLayout, so the layout's root must be one.
                            // The verify_phone_layout view gets its own VerifyPhoneBinding.
                            return new FileTransferBinding((LinearLayout) inflate, recyclerView, VerifyPhoneBinding.bind(verifyPhoneView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                fileTransferActivity.onRewardedAdFinished();
                return kotlin.Unit.INSTANCE;
        }
    }
}
