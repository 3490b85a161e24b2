// Stand-in for Firebase Storage's FileDownloadTask: copies the reference's file to the
// destination file in chunks, with progress for each chunk; fails when there is no such file.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies from a local file on the calling thread, unlike Firebase Storage, which downloads over
 * the network in the background.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private final StorageReference reference;
    private final Uri destination;

    FileDownloadTask(StorageReference reference, Uri destination) {
        this.reference = reference;
        this.destination = destination;
    }

    @Override
    void run() {
        File source = reference.file();
        long total = source.length();
        long transferred = 0;
        if (!source.isFile()) {
            StorageException error = StorageException.notFound();
            complete(new TaskSnapshot(error, 0, -1), error);
            return;
        }
        try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(destination.getPath())) {
            byte[] chunk = new byte[256 * 1024];
            for (int read; (read = input.read(chunk)) != -1; ) {
                output.write(chunk, 0, read);
                transferred += read;
                progress(new TaskSnapshot(null, transferred, total));
            }
            complete(new TaskSnapshot(null, transferred, total), null);
        } catch (IOException e) {
            StorageException error = StorageException.unknown(e);
            complete(new TaskSnapshot(error, transferred, total), error);
        }
    }

    public class TaskSnapshot extends StorageTask<FileDownloadTask.TaskSnapshot>.SnapshotBase {
        TaskSnapshot(Exception error, long bytesTransferred, long totalByteCount) {
            super(error, bytesTransferred, totalByteCount);
        }
    }
}
