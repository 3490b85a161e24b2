/*
 * Stores the call screen's views, mostly renaming constructor arguments to the names the screen
 * uses. It also finds the effects and speaker buttons itself under root. The constructor takes
 * seventeen arguments. Those two lookups are not checked, so a layout without button_effects or
 * button_speaker leaves switchVideoBtn or switchSpeakerBtn null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.recommended.videocall.R;
import com.twilio.video.VideoView;

/**
 * Binding of activity_video_call_twilio: the views that the call screen and its listeners use.
 */
public final class VideoCallBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView buttonAddContact, buttonShareScreen;
    public final TextView state;
    public final VideoView localView, remoteView0, remoteView1, remoteView2;
    public final TextView callPhoneTv, timerTv;
    public final AppCompatImageView disconnectVideoCallBtn, switchCameraBtn, switchVideoBtn, switchMicrophoneBtn, switchSpeakerBtn;
    public final LinearLayout callInfoRl, switchControlsLl;
    public final VideoView localViewBack;
    public final CardView pipCard;

    public VideoCallBinding(ConstraintLayout root, AppCompatImageView buttonAddContact, AppCompatImageView buttonHangup,
            AppCompatImageView buttonMute, AppCompatImageView buttonShareScreen, AppCompatImageView buttonSwitch,
            LinearLayout calleeInfo, TextView contactName, VideoView localView, VideoView localViewSmall,
            CardView localViewSmallCard, TextView remainingTime, VideoView remoteView0, VideoView remoteView1,
            VideoView remoteView2, TextView state, LinearLayout topButtons) {
        this.root = root;
        this.buttonAddContact = buttonAddContact;
        // buttonHangup becomes disconnectVideoCallBtn, and buttonMute becomes switchMicrophoneBtn.
        disconnectVideoCallBtn = buttonHangup;
        switchMicrophoneBtn = buttonMute;
        this.buttonShareScreen = buttonShareScreen;
        switchCameraBtn = buttonSwitch;
        // switchVideoBtn holds the button_effects view, so the name and the id differ.
        switchVideoBtn = root.findViewById(R.id.button_effects);
        switchSpeakerBtn = root.findViewById(R.id.button_speaker);
        callInfoRl = calleeInfo;
        callPhoneTv = contactName;
        this.localView = localView;
        // The small local view and its card become localViewBack and pipCard, and remainingTime
        // becomes timerTv.
        localViewBack = localViewSmall;
        pipCard = localViewSmallCard;
        timerTv = remainingTime;
        this.remoteView0 = remoteView0;
        this.remoteView1 = remoteView1;
        this.remoteView2 = remoteView2;
        this.state = state;
        // topButtons becomes switchControlsLl, and calleeInfo and contactName above became
        // callInfoRl and callPhoneTv.
        switchControlsLl = topButtons;
    }
}
