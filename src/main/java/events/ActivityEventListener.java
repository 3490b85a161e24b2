package events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.recommended.videocall.R;

import java.io.File;

import app.videocall.ContactsViewModel;
import delegates.ActivityDelegate;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.models.FileMessage;

/**
 * Listeners of three screens, chosen by kind. Kind 9: the contacts search box of
 * InviteContactsActivity and NewVideoCallActivity, which hands each query to the screen's ContactsViewModel. Kind 10: the
 * file message that MainActivity fetched by its id ("videoMessages/{fileId}"); the progress dialog
 * closes, a video message downloads into the app's files and plays, and for a file the user picks
 * where to save it, which MainActivityResultCallback kind 1 then downloads.
 */
public final class ActivityEventListener implements SearchView.OnQueryTextListener, ValueEventListener {
    public final Activity activity;
    public final int kind;

    public ActivityEventListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ContactsViewModel viewModel = new ViewModelProvider((FragmentActivity) activity).get(ContactsViewModel.class);
        viewModel.searchQuery.setValue(newText);
        return true;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        MainActivity mainActivity = (MainActivity) activity;
        ProgressDialog dialog = mainActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        FileMessage message = snapshot.getValue(FileMessage.class);
        if (message == null || message.getDownloadUrl() == null) {
            Toast.makeText(mainActivity, R.string.file_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        // A video message goes into a file of its own (named by its id) in the app's files, which
        // its FileProvider serves to the player.
        if (message.isVideoMessage()) {
            mainActivity.downloadFile(message, Uri.fromFile(new File(mainActivity.getFilesDir(), "video-message-" + snapshot.getKey() + ".mp4")));
            return;
        }
        mainActivity.pendingMessage = message;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String ext = message.getFileExt();
        intent.putExtra(Intent.EXTRA_TITLE, "file" + (ext != null ? ext : ""));
        mainActivity.filePickerLauncher.launch(intent);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        new ActivityDelegate((MainActivity) activity).showError(error.getMessage());
    }
}
