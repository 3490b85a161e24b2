package app.listeners2;

import android.util.Log;

import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Video;

import app.videocall.CallViewModel;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;

/**
 * Kind 0 receives an access token and connects to the room. Kind 1 receives status text. Any other
 * kind handles back press.
 */
public final class VideoCallConnectLambda implements xc.l_2 {
    public final VideoCallTwilioActivity activity;
    public final int kind;

    public VideoCallConnectLambda(VideoCallTwilioActivity videoCallTwilioActivity, int i) {
        this.kind = i;
        this.activity = videoCallTwilioActivity;
    }

    @Override // xc.l_2
    public final Object invoke(Object obj) {
        int i = this.kind;
        jc.m_2 unit = jc.m_2.a;
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        switch (i) {
            case 0:
                String str = (String) obj;
                CallViewModel viewModel = videoCallTwilioActivity.getViewModel();
                yc.i_2.b(str);
                RoomListener roomListener = videoCallTwilioActivity.roomListener;
                yc.i_2.e(roomListener, "roomListener");
                // Connect only with a non-empty token and when no room is joined yet.
                if (str.length() == 0 || viewModel.room != null) {
                    return unit;
                }
                ConnectOptions.Builder builder = new ConnectOptions.Builder(str).roomName(viewModel.roomName);
                LocalVideoTrack localVideoTrack = viewModel.localVideoTrack;
                // Both local tracks must exist before connecting; a missing one ends in a throw
                // rather than a connection without it.
                if (localVideoTrack == null) {
                    yc.i_2.i("localVideoTrack");
                    throw null;
                }
                ConnectOptions.Builder videoBuilder = builder.videoTracks(g0.e_2.x(localVideoTrack));
                LocalAudioTrack localAudioTrack = viewModel.localAudioTrack;
                if (localAudioTrack == null) {
                    yc.i_2.i("localAudioTrack");
                    throw null;
                }
                ConnectOptions build = videoBuilder.audioTracks(g0.e_2.x(localAudioTrack)).build();
                yc.i_2.d(build, "build(...)");
                // The room is assigned before logging, so a later token sees it as non-null and
                // skips connecting.
                Log.d("token", String.valueOf(viewModel.room = Video.connect(videoCallTwilioActivity, build, roomListener)));
                return unit;
            case 1:
                String str2 = (String) obj;
                videoCallTwilioActivity.getBinding().statusText.setText(str2);
                return unit;
            default:
                d.c0_2 backPressCallback = (d.c0_2) obj;
                yc.i_2.e(backPressCallback, "$this$addCallback");
                // Back press goes through the hang-up button, so leaving the screen follows the
                // same path as ending the call.
                videoCallTwilioActivity.getBinding().hangUpButton.performClick();
                return unit;
        }
    }
}
