/*
 * Three Kotlin callbacks for the video call screen, chosen by kind. Kind 0 receives an access
 * token and joins the room through Video.connect, using the view model's local video and audio
 * tracks and the activity's roomListener. Kind 1 shows a status string, and any other kind turns a
 * back press into a click on the disconnect button.
 */
package app.listeners2;

import android.util.Log;

import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Video;

import app.videocall.CallViewModel;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;

public final class VideoCallConnectLambda implements kotlin.jvm.functions.Function1 {
    public final VideoCallTwilioActivity activity;
    public final int kind;

    public VideoCallConnectLambda(VideoCallTwilioActivity videoCallTwilioActivity, int kind) {
        this.kind = kind;
        this.activity = videoCallTwilioActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        switch (kind) {
            case 0:
                String token = (String) value;
                CallViewModel viewModel = videoCallTwilioActivity.getViewModel();
                // checkNotNull throws on a null token before the empty-string check, so a null
                // token fails while an empty one returns quietly.
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                RoomListener roomListener = videoCallTwilioActivity.roomListener;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomListener, "roomListener");
                // Connect only with a non-empty token and when no room is joined yet.
                if (token.length() == 0 || viewModel.room != null) {
                    return unit;
                }
                // The room name comes from the view model, not from the token argument.
                ConnectOptions.Builder builder = new ConnectOptions.Builder(token).roomName(viewModel.roomName);
                LocalVideoTrack localVideoTrack = viewModel.localVideoTrack;
                if (localVideoTrack == null) {
                    // Both tracks must be created before a token arrives; an unset track throws
                    // UninitializedPropertyAccessException instead of connecting without it.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("localVideoTrack");
                    throw null;
                }
                ConnectOptions.Builder videoBuilder = builder.videoTracks(kotlin.collections.CollectionsKt.listOf(localVideoTrack));
                LocalAudioTrack localAudioTrack = viewModel.localAudioTrack;
                if (localAudioTrack == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("localAudioTrack");
                    throw null;
                }
                ConnectOptions build = videoBuilder.audioTracks(kotlin.collections.CollectionsKt.listOf(localAudioTrack)).build();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                // Storing the Room returned by Video.connect in viewModel.room is what makes later
                // tokens return early at the guard above; the Room's string form is logged under
                // the tag token.
                Log.d("token", String.valueOf(viewModel.room = Video.connect(videoCallTwilioActivity, build, roomListener)));
                return unit;
            case 1:
                String status = (String) value;
                videoCallTwilioActivity.getBinding().state.setText(status);
                return unit;
            default:
                androidx.activity.OnBackPressedCallback backPressCallback = (androidx.activity.OnBackPressedCallback) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backPressCallback, "$this$addCallback");
                // performClick runs the disconnect button's own listener, so back and the button
                // end the call the same way.
                videoCallTwilioActivity.getBinding().disconnectVideoCallBtn.performClick();
                return unit;
        }
    }
}
