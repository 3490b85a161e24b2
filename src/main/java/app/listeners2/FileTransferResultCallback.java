/*
 * Receives activity results for FileTransferActivity. Mode 0 takes the picked file's Uri and, if a
 * contact is still selected, restarts MainActivity in a fresh task with the file, the phone number
 * and the label. Any other mode handles the phone-verification result: on success it hides the
 * verification panel and opens the file picker for the selected contact.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import app.calls.db.ContactEntity;
import app.databinding.FileTransferBinding;
import app.util.AppUtils;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.activities.MainActivity;

public final class FileTransferResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final FileTransferActivity activity;

    public FileTransferResultCallback(FileTransferActivity fileTransferActivity, int mode) {
        this.mode = mode;
        this.activity = fileTransferActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int mode = this.mode;
        FileTransferActivity fileTransferActivity = this.activity;
        switch (mode) {
            case 0:
                Uri uri = (Uri) result;
                // A null Uri clears selectedContact, so the check below fails and nothing is
                // launched.
                if (uri == null) {
                    fileTransferActivity.selectedContact = null;
                }
                ContactEntity contactEntity = fileTransferActivity.selectedContact;
                if (contactEntity != null) {
                    Intent intent = new Intent(fileTransferActivity, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity
                    // starts as the root of a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("output_file", String.valueOf(uri));
                    intent.putExtra("phoneNumber", contactEntity.phoneNumber);
                    // The contact's label is sent under the publicKey key.
                    intent.putExtra("publicKey", contactEntity.label);
                    fileTransferActivity.startActivity(intent);
                    fileTransferActivity.finish();
                    return;
                }
                return;
            default:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                // -1 is Activity.RESULT_OK; any other result code does nothing.
                if (activityResult.getResultCode() == -1) {
                    AppUtils.hide((LinearLayout) ((FileTransferBinding) fileTransferActivity.binding.getValue()).verifyPhone.container);
                    ContactEntity contactEntity2 = fileTransferActivity.selectedContact;
                    if (contactEntity2 != null) {
                        fileTransferActivity.onContactSelected(contactEntity2);
                        fileTransferActivity.filePickerLauncher.launch("*/*");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
