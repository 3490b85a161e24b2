/*
 * Click handler for the video call controls, chosen by kind: 0 hangs up, 1 toggles the microphone,
 * 2 switches camera, 3 opens the add-contact dialog, and any other kind toggles screen sharing,
 * which requires premium. The call state lives in the activity's CallViewModel (tracks, capturers,
 * room). This listener changes that state directly and then updates the matching icon or view
 * visibility in the activity's binding. Stopping a screen share happens entirely here, but
 * starting one only launches the system capture request through screenCaptureLauncher.
 */
package app.listeners2;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import app.ui.AddContactFragment;
import app.videocall.CallViewModel;

import com.recommended.videocall.R;
import com.twilio.video.Camera2Capturer;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalParticipant;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.ScreenCapturer;

import sk.talberel.videocall.activities.VideoCallTwilioActivity;

import preferences.AppPreferences;
import app.util.AppUtils;

public final class VideoCallControlsListener implements View.OnClickListener {

    public final int kind;

    public final  VideoCallTwilioActivity activity;

    public VideoCallControlsListener( VideoCallTwilioActivity activity, int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {

        switch (this.kind) {
            case 0:

                CallViewModel viewModel = activity.getViewModel();
                // With no room yet, peers first get a cancelCall notice; hangUp runs in both
                // cases.
                if (viewModel.room == null) {
                    viewModel.notifyPeers("cancelCall");
                }

                this.activity.getViewModel().hangUp();
                break;
            case 1:
                LocalAudioTrack localAudioTrack = this.activity.getViewModel().localAudioTrack;
                // A null track is an unset lateinit property. The Kotlin helper always throws, so
                // the throw null after it is never reached.
                if (localAudioTrack == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "localAudioTrack" );
                    throw null;
                }

                localAudioTrack.enable(!localAudioTrack.isEnabled());
                // The track is read again after the toggle and the icon follows its new state.
                // Example: an enabled track becomes disabled and shows ic_mic_off.
                LocalAudioTrack localAudioTrack2 = this.activity.getViewModel().localAudioTrack;
                if (localAudioTrack2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "localAudioTrack" );
                    throw null;
                }

                if (!localAudioTrack2.isEnabled()) {
                    this.activity.getBinding().switchMicrophoneBtn.setImageResource(com.recommended.videocall.R.drawable.ic_mic_off);

                } else {
                    this.activity.getBinding().switchMicrophoneBtn.setImageResource(com.recommended.videocall.R.drawable.ic_mic);
                }
                break;
            case 2:

                CallViewModel viewModel2 = this.activity.getViewModel();
                // The flag flips before findCameraName is called, so that lookup sees the new
                // value. The local preview is mirrored exactly when the flag is true.
                viewModel2.useFrontCamera = !viewModel2.useFrontCamera;
                Camera2Capturer camera2Capturer = viewModel2.cameraCapturer;
                if (camera2Capturer == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "cameraCapturer" );
                    throw null;
                }

                camera2Capturer.switchCamera(viewModel2.findCameraName());
                this.activity.getBinding().localView.setMirror(this.activity.getViewModel().useFrontCamera);
                break;
            case 3:
                // Each click builds a new dialog fragment and shows it with no tag.
                AddContactFragment addContactFragment = new AddContactFragment();

                addContactFragment.show(this.activity.getSupportFragmentManager(), null);
                break;
            default:

                if (AppPreferences.isPremium()) {
                    // A non-null screenCapturer means sharing is active, so this click stops it.
                    // Otherwise the click asks for screen capture through screenCaptureLauncher.
                    if (this.activity.getViewModel().screenCapturer != null) {
                        CallViewModel viewModel3 = this.activity.getViewModel();

                        LocalVideoTrack localVideoTrack = viewModel3.screenVideoTrack;
                        // Teardown runs only when a screen track exists. The track is unpublished
                        // if a room and local participant exist, then released, then the capturer
                        // is disposed and the camera track re-enabled.
                        if (localVideoTrack != null) {

                            Room room = viewModel3.room;
                            if (room != null) {

                                LocalParticipant localParticipant = room.getLocalParticipant();
                                if (localParticipant != null) {
                                    localParticipant.unpublishTrack(localVideoTrack);

                                }
                            }

                            localVideoTrack.release();
                            ScreenCapturer screenCapturer = viewModel3.screenCapturer;
                            if (screenCapturer != null) {
                                screenCapturer.dispose();

                            }
                            LocalVideoTrack localVideoTrack2 = viewModel3.localVideoTrack;
                            if (localVideoTrack2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException( "localVideoTrack" );
                                throw null;
                            }
                            localVideoTrack2.enable(true);
                            // Clearing screenCapturer is what sends the next click to the start
                            // path.
                            viewModel3.screenVideoTrack = null;
                            viewModel3.screenCapturer = null;
                        }
                        // The share icon, camera switch, local view and picture-in-picture card
                        // are shown on every stop path, including when no screen track was found.
                        this.activity.getBinding().buttonShareScreen.setImageResource(com.recommended.videocall.R.drawable.ic_mobile_screen_share );
                        AppUtils.show( this.activity.getBinding().switchCameraBtn );
                        AppUtils.show( this.activity.getBinding().localView );
                        AppUtils.show( this.activity.getBinding().pipCard );

                    } else {

                        // mediaProjectionManager must hold a MediaProjectionManager. Anything else fails the
                        // cast.
                        Object value = this.activity.mediaProjectionManager.getValue();


                        Intent screenCaptureIntent = ( (MediaProjectionManager) value ).createScreenCaptureIntent();

                        // This only launches the request; the capture result comes back through
                        // screenCaptureLauncher's callback.
                        this.activity.screenCaptureLauncher.launch(screenCaptureIntent);


                    }
                } else {
                    // Users without premium get a locked-feature dialog instead of screen sharing.
                    com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.activity);

                    dialogBuilder.setTitle(R.string.premium_feature);
                    dialogBuilder.setMessage(R.string.screen_share_locked);

                    // The positive button is handled by DialogClickListener with kind 1, and no
                    // negative button is added.
                    dialogBuilder.setPositiveButton(R.string.get_premium, new DialogClickListener( this.activity, 1 ) );

                    dialogBuilder.show();
                }
        }
    }
}
