/*
 * Turns a finished storage upload into a database record for the receiver and reports the outcome
 * through MainActivity's progress dialog, a toast, or an error shown by ActivityDelegate.
 * onUploadComplete is the entry point; the record's fields come from the FileMessage, the
 * signed-in user and the receiver number passed in.
 */
package callbacks;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.recommended.videocall.R;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import delegates.ActivityDelegate;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.models.FileMessage;

/**
 * Ends an upload that MainActivity started: a stored file is announced to its receiver as the
 * record videoMessages/<id> (the backend pushes "newVideoMessage" with that id), and the progress
 * dialog closes either way.
 */
public final class UploadCallback {
    public final MainActivity activity;
    /**
     * Copied into each record as its videoMessage flag.
     */
    public final boolean isVideoMessage;

    public UploadCallback(MainActivity activity, boolean isVideoMessage) {
        this.activity = activity;
        this.isVideoMessage = isVideoMessage;
    }

    public void onError(String message) {
        new ActivityDelegate(activity).showError(message);
    }

    public void onUploadComplete(Task<Uri> task, FileMessage fileModel, String phoneNumber) {
        // A failed task, or one with no download URI, stops here with the file-not-sent error and
        // writes no record.
        if (!task.isSuccessful() || task.getResult() == null) {
            onError(activity.getString(R.string.file_not_sent));
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> record = new HashMap<>();
        record.put("downloadUrl", task.getResult().toString());
        record.put("encryptedKey", fileModel.getEncryptedKey());
        record.put("fileExt", fileModel.getFileExt());
        // With no signed-in user the sender number is stored as null.
        record.put("senderPhoneNumber", user != null ? user.getPhoneNumber() : null);
        record.put("receiverPhoneNumber", phoneNumber);
        record.put("state", fileModel.getState());
        record.put("videoMessage", isVideoMessage);
        // A random UUID names each record, so repeated uploads get separate records; the write is
        // not awaited, so the toast shows before it is confirmed.
        FirebaseDatabase.getInstance().getReference("videoMessages/" + UUID.randomUUID()).setValue(record);
        dismissProgress();
        Toast.makeText(activity, R.string.file_sent, Toast.LENGTH_LONG).show();
    }

    private void dismissProgress() {
        ProgressDialog progressDialog = activity.progressDialog;
        // Does nothing when the activity holds no dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
