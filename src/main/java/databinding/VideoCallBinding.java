package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.recommended.videocall.R;
import com.twilio.video.VideoView;

/**
 * Binding of activity_video_call_twilio. Its views are reached under the names the call screen and
 * its listeners use; several names stand for one view.
 */
public final class VideoCallBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView buttonAddContact, buttonHangup, buttonMute, buttonShareScreen, buttonSwitch, buttonEffects, buttonSpeaker;
    public final LinearLayout calleeInfo, topButtons, bottomButtons;
    public final TextView contactName, remainingTime, state;
    public final VideoView localView, localViewSmall, remoteView0, remoteView1, remoteView2;
    public final CardView localViewSmallCard;
    // The names VideoCallTwilioActivity uses
    public final TextView callPhoneTv, timerTv, emptyView;
    public final AppCompatImageView disconnectVideoCallBtn, switchCameraBtn, switchVideoBtn, switchMicrophoneBtn, switchSpeakerBtn;
    public final LinearLayout callInfoRl, switchControlsLl;
    public final VideoView localViewBack;
    public final CardView pipCard;
    // The names the controls and the screen share use
    public final AppCompatImageView micButton, hangUpButton, screenShareButton, switchCameraButton, toggleVideoButton;
    public final VideoView localVideoView;
    public final CardView localVideoContainer;
    public final TextView statusText;

    public VideoCallBinding(ConstraintLayout root, AppCompatImageView buttonAddContact, AppCompatImageView buttonHangup,
            AppCompatImageView buttonMute, AppCompatImageView buttonShareScreen, AppCompatImageView buttonSwitch,
            LinearLayout calleeInfo, TextView contactName, VideoView localView, VideoView localViewSmall,
            CardView localViewSmallCard, TextView remainingTime, VideoView remoteView0, VideoView remoteView1,
            VideoView remoteView2, TextView state, LinearLayout topButtons) {
        this.root = root;
        this.buttonAddContact = buttonAddContact;
        this.buttonHangup = hangUpButton = disconnectVideoCallBtn = buttonHangup;
        this.buttonMute = micButton = switchMicrophoneBtn = buttonMute;
        this.buttonShareScreen = screenShareButton = buttonShareScreen;
        this.buttonSwitch = switchCameraButton = switchCameraBtn = buttonSwitch;
        this.buttonEffects = toggleVideoButton = switchVideoBtn = root.findViewById(R.id.button_effects);
        this.buttonSpeaker = switchSpeakerBtn = root.findViewById(R.id.button_speaker);
        this.bottomButtons = root.findViewById(R.id.bottom_buttons);
        this.calleeInfo = callInfoRl = calleeInfo;
        this.contactName = callPhoneTv = contactName;
        this.localView = localVideoView = localView;
        this.localViewSmall = localViewBack = localViewSmall;
        this.localViewSmallCard = pipCard = localVideoContainer = localViewSmallCard;
        this.remainingTime = timerTv = remainingTime;
        this.remoteView0 = remoteView0;
        this.remoteView1 = remoteView1;
        this.remoteView2 = remoteView2;
        this.state = statusText = emptyView = state;
        this.topButtons = switchControlsLl = topButtons;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
