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
    public final AppCompatImageView buttonAddContact, buttonShareScreen;
    public final TextView state;
    public final VideoView localView, remoteView0, remoteView1, remoteView2;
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
        hangUpButton = disconnectVideoCallBtn = buttonHangup;
        micButton = switchMicrophoneBtn = buttonMute;
        this.buttonShareScreen = screenShareButton = buttonShareScreen;
        switchCameraButton = switchCameraBtn = buttonSwitch;
        toggleVideoButton = switchVideoBtn = root.findViewById(R.id.button_effects);
        switchSpeakerBtn = root.findViewById(R.id.button_speaker);
        callInfoRl = calleeInfo;
        callPhoneTv = contactName;
        this.localView = localVideoView = localView;
        localViewBack = localViewSmall;
        pipCard = localVideoContainer = localViewSmallCard;
        timerTv = remainingTime;
        this.remoteView0 = remoteView0;
        this.remoteView1 = remoteView1;
        this.remoteView2 = remoteView2;
        this.state = statusText = emptyView = state;
        switchControlsLl = topButtons;
    }
}
