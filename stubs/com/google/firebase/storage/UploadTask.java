// Stand-in for Firebase Storage's UploadTask: copies the stream into the reference's file in
// chunks, with progress for each chunk.
package com.google.firebase.storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 256 * 1024;

    private final StorageReference reference;
    private final InputStream stream;

    UploadTask(StorageReference reference, InputStream stream) {
        this.reference = reference;
        this.stream = stream;
    }

    @Override
    void run() {
        long transferred = 0;
        long total = -1;
        try {
            // The whole stream is buffered in memory before writing, whereas Firebase Storage
            // sends it as a resumable chunked upload.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int read; (read = stream.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, read);
            }
            stream.close();
            byte[] bytes = buffer.toByteArray();
            total = bytes.length;
            File file = reference.file();
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (OutputStream output = new FileOutputStream(file)) {
                do {
                    int length = (int) Math.min(CHUNK, total - transferred);
                    output.write(bytes, (int) transferred, length);
                    transferred += length;
                    progress(new TaskSnapshot(null, transferred, total));
                } while (transferred < total);
            }
            complete(new TaskSnapshot(null, transferred, total), null);
        } catch (IOException e) {
            StorageException error = StorageException.unknown(e);
            complete(new TaskSnapshot(error, transferred, total), error);
        }
    }

    /**
     * No getMetadata or getUploadSessionUri here, unlike Firebase Storage's
     * UploadTask.TaskSnapshot.
     */
    public class TaskSnapshot extends StorageTask<UploadTask.TaskSnapshot>.SnapshotBase {
        TaskSnapshot(Exception error, long bytesTransferred, long totalByteCount) {
            super(error, bytesTransferred, totalByteCount);
        }
    }
}
