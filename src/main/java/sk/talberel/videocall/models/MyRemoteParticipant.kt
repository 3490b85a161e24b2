/*
 * Routes one view's frames from a remote camera track or, during screen sharing, from a share
 * track, attaching the camera at construction.
 */
package sk.talberel.videocall.models

import com.twilio.video.RemoteVideoTrack
import com.twilio.video.VideoView

data
class MyRemoteParticipant(
    val track: RemoteVideoTrack,
    val videoView: VideoView
) {

    init {
        track.addSink(videoView)
    }

    fun removeSink() {
        track.removeSink(videoView)
    }

    fun startScreenShare(screenShareTrack: RemoteVideoTrack) {
        // Detaching first keeps the view from receiving frames from two tracks at once.
        track.removeSink(videoView)
        screenShareTrack.addSink(videoView)
    }

    fun stopScreenShare(screenShareTrack: RemoteVideoTrack) {
        screenShareTrack.removeSink(videoView)
        track.addSink(videoView)
    }
}
