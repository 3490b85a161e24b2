// Stand-in for Firebase Storage's StorageReference: one file of the local bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        StringBuilder normalized = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                normalized.append(normalized.length() == 0 ? "" : "/").append(segment);
            }
        }
        this.path = normalized.toString();
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** gs://<bucket>/<path>. */
    public Uri getStorageUri() {
        return new Uri.Builder().scheme("gs").authority(storage.bucket).path(path).build();
    }

    /**
     * An empty pathString yields this same reference here, whereas Firebase Storage rejects it
     * with IllegalArgumentException.
     */
    public StorageReference child(String pathString) {
        return new StorageReference(storage, path + "/" + pathString);
    }

    public UploadTask putStream(InputStream stream) {
        UploadTask task = new UploadTask(this, stream);
        StorageTaskScheduler.executor.execute(task::run);
        return task;
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        FileDownloadTask task = new FileDownloadTask(this, destinationUri);
        StorageTaskScheduler.executor.execute(task::run);
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        GetDownloadUrlTask lookup = new GetDownloadUrlTask();
        lookup.storageRef = this;
        lookup.pendingResult = new TaskCompletionSource<>();
        StorageTaskScheduler.executor.execute(lookup);
        return lookup.pendingResult.getTask();
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        StorageTaskScheduler.executor.execute(() -> {
            if (file().delete()) {
                result.setResult(null);
            } else {
                result.setException(StorageException.notFound());
            }
        });
        return result.getTask();
    }

    File file() {
        return new File(storage.root(), path);
    }

    /**
     * Carries no access token, unlike Firebase Storage's download URLs, which end with a token
     * parameter.
     */
    Uri downloadUri() {
        return Uri.parse("https://firebasestorage.googleapis.com/v0/b/" + storage.bucket + "/o/" + Uri.encode(path) + "?alt=media");
    }

    @Override
    public String toString() {
        return getStorageUri().toString();
    }
}
