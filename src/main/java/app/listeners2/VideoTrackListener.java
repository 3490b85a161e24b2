/*
 * Keeps a video call's layout in step with the remote video tracks the activity subscribes to. A
 * camera track takes a free VideoView from the activity's pool and is stored in
 * participantsByIdentity under its track name. On unsubscribe the view returns to the pool, and
 * once no entries remain the call is hung up. Tracks named screenShare- plus an identity are never
 * stored; they are forwarded to the entry for that identity. The first camera track also tears
 * down the room's database node and starts the call timer, and every layout change ends with a
 * ParticipantLayoutRunnable on the UI thread.
 */
package app.listeners2;

import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.activities.VideoCallTwilioActivity;
import sk.talberel.videocall.models.MyRemoteParticipant;
import kotlin.text.StringsKt;
import videolisteners.TrackListener;
import app.videocall.CallCountdownTimer;
import app.videocall.CallViewModel;

public final class VideoTrackListener extends TrackListener {
    public final VideoCallTwilioActivity activity;

    public VideoTrackListener(VideoCallTwilioActivity videoCallTwilioActivity) {
        this.activity = videoCallTwilioActivity;
    }

    @Override // videolisteners.TrackListener
    public final void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        // Keys are camera track names, yet screen shares look entries up by identity. A share
        // therefore reaches its participant only when that participant's camera track is named by
        // the identity.
        LinkedHashMap participants = videoCallTwilioActivity.participantsByIdentity;
        Intrinsics.checkNotNullParameter(remoteParticipant, "remoteParticipant");
        Intrinsics.checkNotNullParameter(remoteVideoTrackPublication, "remoteVideoTrackPublication");
        Intrinsics.checkNotNullParameter(remoteVideoTrack, "track");
        String name = remoteVideoTrack.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        if (StringsKt.startsWith(name, "screenShare-", false)) {
            String name2 = remoteVideoTrack.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            // 12 is the length of the screenShare- prefix, e.g. screenShare-abc gives identity
            // abc.
            String sharerIdentity = name2.substring(12);
            // A share whose identity is this device's own number is ignored.
            if (sharerIdentity.equals(videoCallTwilioActivity.getViewModel().myPhoneNumber)) {
                return;
            }
            MyRemoteParticipant myRemoteParticipant = (MyRemoteParticipant) participants.get(sharerIdentity);
            // A share from an identity with no stored entry is dropped without effect.
            if (myRemoteParticipant != null) {
                myRemoteParticipant.startScreenShare(remoteVideoTrack);
                return;
            }
            return;
        }
        ArrayList freeViews = videoCallTwilioActivity.videoViews;
        Intrinsics.checkNotNullParameter(freeViews, "<this>");
        // Takes the first free view. With the pool empty, no entry is made and nothing below runs,
        // so camera tracks beyond the pool size are not shown.
        VideoView videoView = (VideoView) (freeViews.isEmpty() ? null : freeViews.remove(0));
        if (videoView != null) {
            // Stored under the track name, the same key onVideoTrackUnsubscribed removes by.
            participants.put(remoteVideoTrack.getName(), new MyRemoteParticipant(remoteVideoTrack, videoView));
            CallViewModel viewModel = videoCallTwilioActivity.getViewModel();
            // The state listener is detached, the room node is deleted with setValue(null), and
            // the reference is nulled. Later tracks find it null and skip both steps.
            DatabaseReference databaseReference = viewModel.roomReference;
            if (databaseReference != null) {
                databaseReference.child("state").removeEventListener(viewModel.stateListener);
            }
            DatabaseReference databaseReference2 = viewModel.roomReference;
            if (databaseReference2 != null) {
                databaseReference2.setValue(null);
            }
            viewModel.roomReference = null;
            CallViewModel viewModel2 = videoCallTwilioActivity.getViewModel();
            // A positive startTime means an earlier track already started the countdown, so later
            // tracks do not restart it.
            if (viewModel2.startTime <= 0) {
                viewModel2.startTime = System.currentTimeMillis();
                long timestamp = viewModel2.timestamp;
                // The countdown is built from the view model's timestamp, not from the startTime
                // just recorded.
                CallCountdownTimer callCountdownTimer = new CallCountdownTimer(viewModel2, timestamp, 0);
                viewModel2.timer = callCountdownTimer;
                callCountdownTimer.start();
            }
            // Runnable 1 follows an added track; runnable 0 follows a removed one.
            videoCallTwilioActivity.runOnUiThread(new ParticipantLayoutRunnable(videoCallTwilioActivity, 1));
        }
    }

    @Override // videolisteners.TrackListener
    public final void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
        VideoCallTwilioActivity videoCallTwilioActivity = this.activity;
        LinkedHashMap participants = videoCallTwilioActivity.participantsByIdentity;
        Intrinsics.checkNotNullParameter(remoteParticipant, "remoteParticipant");
        Intrinsics.checkNotNullParameter(remoteVideoTrackPublication, "remoteVideoTrackPublication");
        Intrinsics.checkNotNullParameter(remoteVideoTrack, "track");
        String name = remoteVideoTrack.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        if (StringsKt.startsWith(name, "screenShare-", false)) {
            String name2 = remoteVideoTrack.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            String sharerIdentity = name2.substring(12);
            if (sharerIdentity.equals(videoCallTwilioActivity.getViewModel().myPhoneNumber)) {
                return;
            }
            MyRemoteParticipant myRemoteParticipant = (MyRemoteParticipant) participants.get(sharerIdentity);
            if (myRemoteParticipant != null) {
                myRemoteParticipant.stopScreenShare(remoteVideoTrack);
                return;
            }
            return;
        }
        // Removal is by track name, matching how the entry was stored.
        MyRemoteParticipant myRemoteParticipant2 = (MyRemoteParticipant) participants.remove(remoteVideoTrack.getName());
        if (myRemoteParticipant2 != null) {
            myRemoteParticipant2.removeSink();
            // The freed view is appended to the pool, so views that were already free are handed
            // out before it.
            videoCallTwilioActivity.videoViews.add(myRemoteParticipant2.getVideoView());
        }
        // Checked even when no entry was removed. Screen shares never enter the map, so losing the
        // last camera track ends the call.
        if (participants.isEmpty()) {
            videoCallTwilioActivity.getViewModel().hangUp();
        } else {
            videoCallTwilioActivity.runOnUiThread(new ParticipantLayoutRunnable(videoCallTwilioActivity, 0));
        }
    }
}
