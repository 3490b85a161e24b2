/*
 * Holds the state of one video call: local camera and audio tracks, the connected Twilio room, the
 * phone numbers taking part, and the Firebase room record whose state child CallStateListener
 * copies into callState. Screens observe callState, timeText, participantsLive and accessToken as
 * LiveData. notifyPeers sends an action for this room to every participant through a Firebase
 * callable function. hangUp ends the call once: it disconnects the room, saves a history entry,
 * detaches the listener and deletes the room record. attachLocalVideo and findCameraName need
 * localVideoTrack and cameraEnumerator set first, or they throw.
 */
package app.videocall;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.twilio.video.Camera2Capturer;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.ScreenCapturer;
import com.twilio.video.VideoDimensions;
import com.twilio.video.VideoFormat;
import com.twilio.video.VideoView;

import app.calls.db.CallHistoryEntity;
import ca.TargetArgumentRunnable;
import com.google.firebase.database.DatabaseReference;
import f0.CallHistoryRepository;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.db.VideoCallDatabase;
import sk.talberel.videocall.models.CallState;

import tvi.webrtc.Camera2Enumerator;

import kotlin.jvm.internal.Intrinsics;

public final class CallViewModel extends ViewModel {

     /**
      * Epoch milliseconds from which hangUp measures the call's duration; any value at or below 0
      * stores a duration of 0.
      */
     public long startTime;
      /**
       * Random per view model and sent with every notifyPeers call, so all notifications of one
       * call carry the same id.
       */
      public String uuid;
     /**
      * Read once from preferences at construction and sent as the from field of each notification.
      */
     public final String myPhoneNumber;
        public final MutableLiveData participantsLive;
     public Camera2Capturer cameraCapturer;
         public Camera2Enumerator cameraEnumerator;
    public Room room;
    /**
     * Phone numbers of the other parties. The first one becomes the history entry's number, and a
     * copy of the whole list is the notification's recipients.
     */
    public final ArrayList participantIds;
    public LocalVideoTrack localVideoTrack;
    public LocalVideoTrack screenVideoTrack;
    public ScreenCapturer screenCapturer;
    public LocalAudioTrack localAudioTrack;
    public CallCountdownTimer timer;
    public long timestamp;

    public final MutableLiveData callState;

    public final MutableLiveData<String> timeText;
    /**
     * Firebase node of the room. hangUp stops listening on its state child, deletes the node, then
     * clears this field.
     */
    public DatabaseReference roomReference;
    public String roomName;
    /** Set when the screen opens on a room that the user was called to. */
    public boolean isIncoming;
    /**
     * Chooses which lens findCameraName looks for; starts as the front camera.
     */
    public boolean useFrontCamera;

    public final CallStateListener stateListener;
    /** The room's access token from the backend; the call screen connects when it arrives. */
    public final MutableLiveData accessToken = new MutableLiveData();
    public final VideoFormat videoFormat = new VideoFormat(new VideoDimensions(640, 480), 30);


    /**
     * Every new view model starts in Dialing, with a fresh uuid, an empty participant list and an
     * empty room name. A null stored phone number makes the check throw.
     */
    public CallViewModel() {
        final AppPreferences prefs = AppPreferences.getInstance();
        final String phoneNumber = prefs.getString("my_phone_number");
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(...)");
        this.myPhoneNumber = phoneNumber;
        final String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        this.uuid = string;
        this.callState = new MutableLiveData(CallState.Dialing);
        this.participantsLive = new MutableLiveData();
        this.timeText = new MutableLiveData();
        this.participantIds = new ArrayList();
        this.roomName = "";
        this.useFrontCamera = true;
        this.stateListener = new CallStateListener(this);

    }

   /**
    * The camera track gets two sinks: the given view and a new FrameReleaser. It throws if
    * localVideoTrack has not been created yet.
    */
   public final void attachLocalVideo(final VideoView videoView) {
        LocalVideoTrack localVideoTrack = this.localVideoTrack;
        if (localVideoTrack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localVideoTrack");
            throw null;
        }
        localVideoTrack.addSink(videoView);
        LocalVideoTrack localVideoTrack2 = this.localVideoTrack;
        if (localVideoTrack2 != null) {
            localVideoTrack2.addSink(new FrameReleaser());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("localVideoTrack");
            throw null;
        }
    }

    /** Turns the camera track off or back on; the room keeps it published. */
    public final void toggleVideo() {
        // Needs localVideoTrack to be set; a null field ends in a NullPointerException.
        localVideoTrack.enable(!localVideoTrack.isEnabled());
    }

    public final void toggleSpeaker() {
        // Flips the speakerphone flag of the system AudioManager, which is taken from the
        // application instance.
        android.media.AudioManager audioManager = (android.media.AudioManager) GooglePlayApp.instance.getSystemService(android.content.Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
    }

    public final void hangUp() {
        MutableLiveData mutableLiveData = this.callState;
        // The early return runs hangUp only once per call. A second call, from the user or from
        // the countdown's finish, saves no second history entry.
        if (mutableLiveData.getValue() == CallState.HangUp) {
            return;
        }
        final CallState hangUp = CallState.HangUp;
        // setValue, not postValue, so hangUp must run on the main thread.
        mutableLiveData.setValue(hangUp);

        Room room = this.room;
        if (room != null) {
            room.disconnect();
        }

        // Store the finished call in the call history
        final CallHistoryEntity callHistoryEntity = new CallHistoryEntity();
        callHistoryEntity.date = System.currentTimeMillis();
        // Null when no participant was ever added.
        callHistoryEntity.phoneNumber = (String) CollectionsKt.firstOrNull(this.participantIds);
        callHistoryEntity.isIncoming = this.isIncoming;
        // Whole seconds, truncated, measured from startTime. For example, 95 400 ms is stored as
        // 95. A call hung up before the other side's video arrived (startTime 0) lasted 0 s.
        callHistoryEntity.duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (startTime <= 0) callHistoryEntity.duration = 0;
        final CallHistoryRepository historyRepository = new CallHistoryRepository(GooglePlayApp.instance);

        // The history row is written on VideoCallDatabase.executor, not on the calling thread.
        VideoCallDatabase.executor.execute(new TargetArgumentRunnable(16, historyRepository, callHistoryEntity));

        DatabaseReference databaseReference = this.roomReference;
        if (databaseReference != null) {
            // The listener is removed before the node is deleted, so the deletion posts no final
            // state into callState.
            databaseReference.child("state").removeEventListener(this.stateListener);
        }
        DatabaseReference databaseReference2 = this.roomReference;
        if (databaseReference2 != null) {
            // Writing null deletes the room node in the Realtime Database.
            databaseReference2.setValue(null);
        }
        // Clearing the field means later code sees no room reference for this call.
        this.roomReference = null;

    }

    /**
     * Returns the first camera, in the enumerator's order, whose facing matches useFrontCamera. It
     * returns an empty string when none matches, for example on a device with only a back camera
     * while useFrontCamera is true. It throws if cameraEnumerator is unset.
     */
    public final String findCameraName() {
        Camera2Enumerator camera2Enumerator = this.cameraEnumerator;
        if (camera2Enumerator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enumerator");
            throw null;
        }
        String[] deviceNames = camera2Enumerator.getDeviceNames();
        Intrinsics.checkNotNullExpressionValue(deviceNames, "getDeviceNames(...)");
        int length = deviceNames.length;
        int i = 0;
        while (i < length) {
            String deviceName = deviceNames[i];
            final Camera2Enumerator enumerator = this.cameraEnumerator;
            if (enumerator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("enumerator");
                throw null;
            }
            if (enumerator.isFrontFacing(deviceName) && this.useFrontCamera) {
                Intrinsics.checkNotNull(deviceName);
                return deviceName;
            }
            Camera2Enumerator camera2Enumerator2 = this.cameraEnumerator;
            if (camera2Enumerator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("enumerator");
                throw null;
            }
            if (camera2Enumerator2.isBackFacing(deviceName) && !this.useFrontCamera) {
                Intrinsics.checkNotNull(deviceName);
                return deviceName;
            }
            i++;
        }
        return "";
    }

     /**
      * Calls the sendCallNotification function with the uuid, the given action, this phone's
      * number, a copy of participantIds as the recipients, and roomName.
      */
     public final void notifyPeers(String action) {
        String currentUuid = this.uuid;
        Pair[] pairs = {new Pair("uuid", currentUuid), new Pair("action", action), new Pair("from", this.myPhoneNumber), new Pair("to", CollectionsKt.toList(this.participantIds)), new Pair("room", this.roomName)};
        Map params = MapsKt.mapOf(pairs);
        com.google.firebase.functions.FirebaseFunctions sender = com.google.firebase.functions.FirebaseFunctions.getInstance();
        com.google.firebase.functions.HttpsCallOptions options = new com.google.firebase.functions.HttpsCallOptions();
        options.timeout = com.google.firebase.functions.HttpsCallOptions.DEFAULT_TIMEOUT;

        Task task = com.google.firebase.functions.FirebaseFunctions.providerReady.getTask();
        Executor executor = sender.executor;
        // The call waits for the functions provider to be ready. RemoteConfigListener type 0 only
        // logs a failure, so the caller learns nothing of errors.
        task.continueWithTask(executor, new app.callback.CallbackAdapter(sender, options)).continueWithTask(executor, new com.google.firebase.functions.CallContinuation(sender, "sendCallNotification", params, options)).addOnCompleteListener(new RemoteConfigListener(0));
    }
}
