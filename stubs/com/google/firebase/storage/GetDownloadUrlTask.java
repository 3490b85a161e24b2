// Stand-in for Firebase Storage's GetDownloadUrlTask: completes pendingResult with the download
// URL of storageRef, or fails when its file does not exist. The app's code also builds it by hand,
// with a sender.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.storage.internal.ExponentialBackoffSender;

public class GetDownloadUrlTask implements Runnable {
    public StorageReference storageRef;
    public TaskCompletionSource<Uri> pendingResult;
    public ExponentialBackoffSender sender;

    @Override
    public void run() {
        if (storageRef.file().isFile()) {
            pendingResult.setResult(storageRef.downloadUri());
        } else {
            pendingResult.setException(StorageException.notFound());
        }
    }
}
