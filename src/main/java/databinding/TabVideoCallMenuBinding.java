package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_tab_video_call_menu, built by VideoCallMenuFragment. Its views are reached
 * under the letters the fragment uses and the names HomeClickListener, MainActivity and the
 * history observer use.
 */
public final class TabVideoCallMenuBinding {
    public final ConstraintLayout a;
    public final LinearLayout bottomBar;
    public final LinearLayout f;
    public final LinearLayout g;
    public final AppCompatImageView contactsExpand;
    public final LinearLayout i, layoutContent;
    public final RecyclerView c, recyclerView;
    public final TextView d;

    public TabVideoCallMenuBinding(ConstraintLayout root, LinearLayout adViewContainer, LinearLayout buttonFileTransfer,
            LinearLayout buttonVideoCall, PreviewView cameraPreview, AppCompatImageView menuHistoryIcon,
            LinearLayout recentCallsText, RecyclerView recyclerView, View roundedCorners, TextView textFileTransfer) {
        this.a = root;
        bottomBar = adViewContainer;
        f = buttonFileTransfer;
        g = buttonVideoCall;
        this.contactsExpand = menuHistoryIcon;
        this.layoutContent = i = recentCallsText;
        this.recyclerView = c = recyclerView;
        this.d = textFileTransfer;
    }
}
