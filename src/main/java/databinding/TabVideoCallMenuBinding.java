/*
 * Stores the video call tab's views, taken from ten constructor arguments. Several arguments are
 * kept under different names from the ones they arrive with, so callers must use the field names.
 * The binding does no lookup or null check of its own.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_tab_video_call_menu, built by VideoCallMenuFragment: the views that the
 * fragment, HomeClickListener, MainActivity and the history observer use.
 */
public final class TabVideoCallMenuBinding {
    public final ConstraintLayout root;
    public final LinearLayout bottomBar;
    public final LinearLayout buttonFileTransfer;
    public final LinearLayout buttonVideoCall;
    public final AppCompatImageView contactsExpand;
    public final LinearLayout layoutContent;
    public final RecyclerView recyclerView;
    public final TextView textFileTransfer;

    public TabVideoCallMenuBinding(ConstraintLayout root, LinearLayout adViewContainer, LinearLayout buttonFileTransfer,
            LinearLayout buttonVideoCall, PreviewView cameraPreview, AppCompatImageView menuHistoryIcon,
            LinearLayout recentCallsText, RecyclerView recyclerView, View roundedCorners, TextView textFileTransfer) {
        this.root = root;
        // The adViewContainer argument is exposed as bottomBar.
        bottomBar = adViewContainer;
        this.buttonFileTransfer = buttonFileTransfer;
        this.buttonVideoCall = buttonVideoCall;
        // The menuHistoryIcon argument is exposed as contactsExpand, and the recentCallsText
        // layout as layoutContent.
        this.contactsExpand = menuHistoryIcon;
        this.layoutContent = recentCallsText;
        this.recyclerView = recyclerView;
        this.textFileTransfer = textFileTransfer;
    }
}
