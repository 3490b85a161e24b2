/*
 * When a file download task fails, shows the localized file_not_downloaded message through the
 * activity delegate; the exception is neither shown nor logged.
 */
package app.schedule;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.recommended.videocall.R;

import delegates.ActivityDelegate;
import sk.talberel.videocall.GooglePlayApp;

public final class FileDownloadFailureListener implements OnFailureListener {
    public final ActivityDelegate view;
    public final Context context;

    public FileDownloadFailureListener(ActivityDelegate view, GooglePlayApp context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception error) {
        // This is the same message that FileDownloadSuccessListener shows when decryption fails.
        String string = this.context.getString(R.string.file_not_downloaded);
        this.view.showError(string);
    }
}
