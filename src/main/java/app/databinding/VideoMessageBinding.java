/*
 * Inflates the video message layout and finds its timer, record and send views once, keeping them
 * in fields for callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.recommended.videocall.R;

/**
 * The view binding of activity_video_message: the countdown, and the record and send buttons.
 */
public final class VideoMessageBinding {
    public final LinearLayout root;
    public final View timerText;
    public final View recordButton;
    public final View sendButton;

    /**
     * Views are looked up by id under the root, and an id absent from the layout leaves that field
     * null.
     */
    private VideoMessageBinding(LinearLayout root) {
        this.root = root;
        this.timerText = root.findViewById(R.id.timer_text);
        this.recordButton = root.findViewById(R.id.record_button);
        this.sendButton = root.findViewById(R.id.send_button);
    }

    public static VideoMessageBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must attach the
        // root itself.
        return new VideoMessageBinding((LinearLayout) inflater.inflate(R.layout.activity_video_message, null, false));
    }
}
