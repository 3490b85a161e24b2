/*
 * Handles a finished file download. The message decrypts the downloaded file; on success the
 * progress dialog closes, and the file either opens in a video viewer or is announced with a
 * toast. A failed decryption shows the same error as a failed download.
 */
package app.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.recommended.videocall.R;

import java.io.File;

import delegates.ActivityDelegate;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.models.FileMessage;

public final class FileDownloadSuccessListener implements OnSuccessListener {
    public final FileMessage message;
    public final File file;
    public final Uri uri;
    public final ActivityDelegate view;
    public final Context context;

    public FileDownloadSuccessListener(FileMessage message, File file, Uri uri, ActivityDelegate view, GooglePlayApp context) {
        this.message = message;
        this.file = file;
        this.uri = uri;
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot snapshot = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) result;

        // Only the result of decryptFile picks the branch, since the download itself has already
        // succeeded.
        if (this.message.decryptFile(this.file, this.uri)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            // The delegate's activity must be a MainActivity, or this cast throws
            // ClassCastException.
            MainActivity mainActivity = (MainActivity) view.activity;
            Dialog progressDialog = mainActivity.progressDialog;
            // The dialog field can be null, so the dialog is dismissed only when it is set.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (message.isVideoMessage()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(message.getFileUri(mainActivity), "video/*");
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the
                // file URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mainActivity.startActivity(intent);
            } else {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.file_downloaded), Toast.LENGTH_LONG).show();
            }
        } else {
            String string = this.context.getString(R.string.file_not_downloaded);
            this.view.showError(string);
        }
    }
}
