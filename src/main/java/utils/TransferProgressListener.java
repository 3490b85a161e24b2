package utils;

import android.app.ProgressDialog;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageTask;

import callbacks.UploadCallback;
import delegates.ActivityDelegate;
import sk.talberel.videocall.activities.MainActivity;

/**
 * Shows a file transfer's progress, in percent, on MainActivity's progress dialog. Mode 0 is a
 * download (the target is an ActivityDelegate), any other mode an upload (an UploadCallback).
 */
public final class TransferProgressListener implements OnProgressListener {
    public final Object target;
    public final int mode;

    public TransferProgressListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onProgress(Object value) {
        StorageTask.SnapshotBase snapshot = (StorageTask.SnapshotBase) value;
        MainActivity activity = mode == 0 ? ((ActivityDelegate) target).activity : ((UploadCallback) target).activity;
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null && snapshot.getTotalByteCount() > 0) {
            progressDialog.setProgress((int) (100 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount()));
        }
    }
}
