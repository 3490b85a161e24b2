/*
 * Runs one Twilio video call from start to hang-up. onCreate picks the room: an empty "room_name"
 * extra starts a new call with a generated room name, and a given name marks the existing room as
 * Accepted. It then creates the local camera and microphone tracks and listens for the room's
 * "state" child in Firebase. CallViewModel holds the call: the activity observes its callState,
 * accessToken, participant list and timer, finishes on HangUp, and re-lays out the screen through
 * layoutForParticipants whenever the participant list changes. The layout places the local view
 * and up to three remote views by rewriting their ConstraintLayout anchors.
 */
package sk.talberel.videocall.activities

import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.lifecycle.distinctUntilChanged
import app.util.AppUtils
import com.recommended.videocall.R
import com.twilio.video.Camera2Capturer
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoView
import databinding.VideoCallBinding
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.core.ValueEventRegistration
import com.google.firebase.database.core.Repo
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.models.CallState
import sk.talberel.videocall.models.MyRemoteParticipant
import tvi.webrtc.Camera2Enumerator
import app.listeners2.RoomListener
import app.listeners2.VideoTrackListener
import utils.hide
import utils.show
import app.videocall.CallViewModel
import app.callback.CallbackAdapter
import app.listeners2.CallStateListener
import app.listeners2.CallViewProvider
import app.listeners2.VideoCallConnectLambda
import app.listeners2.VideoCallControlsListener
import androidx.core.view.WindowInsetsControllerCompat
import java.security.SecureRandom

class VideoCallTwilioActivity : AppCompatActivity() {
    val binding by lazy { CallViewProvider(this, 1).invoke() as VideoCallBinding }
    val viewModel: CallViewModel by viewModels()

    private val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    /**
     * mutableMapOf creates a LinkedHashMap, which is what makes the cast below hold. Its insertion
     * order decides which participant is at index 0, 1 or 2 in layoutForParticipants.
     */
    private val remoteParticipants = mutableMapOf<String, MyRemoteParticipant>()
    @JvmField val participantsByIdentity = remoteParticipants as LinkedHashMap<String, MyRemoteParticipant>

    /**
     * Filled with the three remote views in onCreate.
     */
    @JvmField val videoViews = ArrayList<VideoView>()

    @JvmField val roomListener = RoomListener(this)

    @JvmField val participantListener = VideoTrackListener(this)

    /**
     * A result other than RESULT_OK ends the call screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                finish()
            }
        }

    // The screen share: the projection service, and the launcher whose result starts the share
    @JvmField val mediaProjectionManager = lazy(CallViewProvider(this, 0))
    @JvmField val screenCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 15) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val window = this.window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(1)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Read incoming parameters
        val phoneNumber = intent.getStringExtra("phone_number") ?: return
        // When true, no interstitial ad is loaded and hang-up ends the whole task instead of only
        // this activity. Without a "phone_number" extra, onCreate has already returned above and
        // none of this setup runs.
        val keyguardLocked = intent.getBooleanExtra("keyguard_locked", false)
        if (!keyguardLocked) {
            GooglePlayApp.instance.loadInterstitialAd()
        }

        // Initialize views
        videoViews.addAll(listOf(binding.remoteView0, binding.remoteView1, binding.remoteView2))

        // Initialize viewModel vars
        viewModel.participantIds.add(phoneNumber)
        // A missing extra becomes "", and the empty name is what marks this as a new outgoing
        // call.
        viewModel.roomName = intent.getStringExtra("room_name") ?: ""

        // Determine if this is an incoming call or a new one
        if (viewModel.roomName.isEmpty()) {
            // New call: random room name followed by the current time
            val random = SecureRandom()
            val builder = StringBuilder()
            // The name gets 32 characters drawn from the 62 letters and digits, then "_" and the
            // current time in milliseconds. With a 13-digit time the name is 32 + 1 + 13 = 46
            // characters long.
            for (i in 0 until 32) {
                builder.append(
                    "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)]
                )
            }
            viewModel.roomName = builder.toString() + "_" + System.currentTimeMillis()
            // Called after roomName is assigned, so the view model already holds the new name when
            // it notifies.
            viewModel.notifyPeers("newCall")
        } else {
            // Incoming call: mark the room as accepted
            viewModel.isIncoming = true
            // The view model's reference is reused if one exists. Otherwise the path is "rooms/"
            // plus the room name. Only the "state" child is updated, so other children of the room
            // are left as they are.
            val reference = viewModel.roomReference ?: FirebaseDatabase.getInstance().getReference("rooms/" + viewModel.roomName)
            reference.updateChildren(mapOf("state" to CallState.Accepted.rawValue()), null)
            AppUtils.dismissCallNotifications(this)
        }

        // Create local tracks
        val callViewModel = viewModel
        callViewModel.cameraEnumerator = Camera2Enumerator(this)
        val capturer = Camera2Capturer(this, callViewModel.findCameraName())
        callViewModel.cameraCapturer = capturer
        callViewModel.localVideoTrack =
            LocalVideoTrack.create(this, true, capturer, callViewModel.videoFormat, callViewModel.myPhoneNumber)!!
        callViewModel.localAudioTrack = LocalAudioTrack.create(this, true)!!
        viewModel.attachLocalVideo(binding.localView)

        // Listen for changes of the room state
        val reference = viewModel.roomReference ?: FirebaseDatabase.getInstance().getReference("rooms/" + viewModel.roomName)
        // Stored so that later reads of roomReference point at the same room node as this
        // listener.
        viewModel.roomReference = reference
        val stateQuery = reference.child("state")
        // Attaches viewModel.stateListener as a value listener on rooms/<name>/state, so each
        // change of the remote state reaches the view model.
        stateQuery.addEventRegistration(ValueEventRegistration(stateQuery.repo as Repo, viewModel.stateListener, stateQuery.spec))

        // Buttons
        binding.callPhoneTv.text = intent.getStringExtra("contact_name")
        binding.disconnectVideoCallBtn.setOnClickListener(VideoCallControlsListener(this, 0))
        binding.switchCameraBtn.setOnClickListener(VideoCallControlsListener(this, 2))
        // Runs after toggleVideo, so the button is marked activated exactly when the local video
        // track is now disabled.
        binding.switchVideoBtn.setOnClickListener { viewModel.toggleVideo(); it.isActivated = !viewModel.localVideoTrack.isEnabled }
        binding.switchMicrophoneBtn.setOnClickListener(VideoCallControlsListener(this, 1))
        // Reads the audio manager after the toggle, so the button follows the actual speakerphone
        // state.
        binding.switchSpeakerBtn.setOnClickListener { viewModel.toggleSpeaker(); it.isActivated = (getSystemService(AUDIO_SERVICE) as android.media.AudioManager).isSpeakerphoneOn }
        binding.buttonAddContact.setOnClickListener(VideoCallControlsListener(this, 3))
        binding.buttonShareScreen.setOnClickListener(VideoCallControlsListener(this, 4))

        // The remote state drives the call (Accepted fetches the token), and the token connects
        val stateListener = CallStateListener(this, false)
        viewModel.callState.observe(this) { stateListener.invoke(it) }
        val connect = VideoCallConnectLambda(this, 0)
        viewModel.accessToken.observe(this) { connect.invoke(it) }

        // With the keyguard locked the task is removed too, instead of only finishing this
        // activity.
        viewModel.callState.observe(this) { state ->
            if (state == CallState.HangUp) {
                if (keyguardLocked) finishAndRemoveTask() else finish()
            }
        }

        // distinctUntilChanged skips repeated equal values, so the views are re-laid out only when
        // the participant value really changes.
        viewModel.participantsLive.distinctUntilChanged().observe(this) {
            layoutForParticipants(this@VideoCallTwilioActivity)
        }

        viewModel.timeText.observe(this) { binding.timerTv.text = it }
        // Back does not simply finish: it ends the call screen and removes its task.
        onBackPressedDispatcher.addCallback(this) { finishAndRemoveTask() }
    }

    companion object {
        const val DEFAULT_LAYOUT = 0

        /**
         * Resets all eight edge anchors to UNSET. The layouts below reuse the same views with
         * different anchors, and a leftover anchor from an earlier participant count would combine
         * with the new ones.
         */
        fun clearConstraints(params: ConstraintLayout.LayoutParams) {
            params.apply {
                topToTop = UNSET
                topToBottom = UNSET
                bottomToTop = UNSET
                bottomToBottom = UNSET
                startToStart = UNSET
                startToEnd = UNSET
                endToStart = UNSET
                endToEnd = UNSET
            }
        }

        /**
         * Lays out the views for the current number of remote participants, in the map's insertion
         * order. It does nothing after HangUp; a null callState still passes the check. The call
         * controls are shown and the call info hidden each time, and a when branch chooses the
         * video layout.
         */
        @JvmStatic
        fun layoutForParticipants(activity: VideoCallTwilioActivity) {
            if (activity.viewModel.callState.value != CallState.HangUp) {
                val binding = activity.binding
                binding.callInfoRl.hide()
                binding.state.show()
                binding.switchCameraBtn.show()
                binding.switchVideoBtn.show()
                binding.switchControlsLl.show()
                val participants = activity.remoteParticipants.values.toList()
                // Only counts of 1, 2 and 3 match a branch. For 0 or more than 3, the video views
                // keep their previous anchors.
                when (participants.size) {
                    // participants[1] goes below the local view on the left and participants[2] on
                    // the right. The two views are chained to each other through the remote_view_1
                    // and remote_view_2 ids.
                    3 -> {
                        // Two remote views below the local view, side by side
                        val remoteParticipant1 = participants[1]
                        val remoteView1 = remoteParticipant1.videoView
                        remoteView1.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToBottom = R.id.local_view
                            bottomToBottom = PARENT_ID
                            startToStart = PARENT_ID
                            endToStart = R.id.remote_view_2
                            remoteView1.layoutParams = this
                        }
                        remoteView1.show()
                        val remoteParticipant2 = participants[2]
                        val remoteView2 = remoteParticipant2.videoView
                        remoteView2.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToBottom = R.id.local_view
                            bottomToBottom = PARENT_ID
                            startToEnd = R.id.remote_view_1
                            endToEnd = PARENT_ID
                            remoteView2.layoutParams = this
                        }
                        remoteView2.show()
                    }

                    // The local track is moved off localViewBack and back onto localView before
                    // the views are placed. localView is top left, participants[0] is top right,
                    // and participants[1] spans the bottom. Hiding localViewBack and the pip card
                    // undoes the one-participant layout.
                    2 -> {
                        // Move the local video back to the main local view
                        activity.viewModel.localVideoTrack.removeSink(binding.localViewBack)
                        activity.viewModel.attachLocalVideo(binding.localView)
                        val localView = binding.localView
                        localView.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToTop = PARENT_ID
                            bottomToTop = R.id.remote_view_1
                            startToStart = PARENT_ID
                            endToStart = R.id.remote_view_0
                            localView.layoutParams = this
                        }

                        // First remote view next to the local view
                        val remoteParticipant1 = participants[0]
                        val remoteView1 = remoteParticipant1.videoView
                        remoteView1.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToTop = PARENT_ID
                            bottomToTop = R.id.remote_view_1
                            startToEnd = R.id.local_view
                            endToEnd = PARENT_ID
                            remoteView1.layoutParams = this
                        }
                        remoteView1.show()

                        // Second remote view below, across the whole width
                        val remoteParticipant2 = participants[1]
                        val remoteView2 = remoteParticipant2.videoView
                        remoteView2.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToBottom = R.id.local_view
                            bottomToBottom = PARENT_ID
                            startToStart = PARENT_ID
                            endToEnd = PARENT_ID
                            remoteView2.layoutParams = this
                        }
                        remoteView2.show()

                        // Local view
                        binding.localView.show()
                        binding.localViewBack.hide()
                        binding.pipCard.hide()
                    }

                    // The single remote view fills the parent. The local track moves off localView
                    // into localViewBack inside the pip card, so the local video stays visible as
                    // a small overlay.
                    1 -> {
                        // Move the local video into the small card
                        activity.viewModel.localVideoTrack.removeSink(binding.localView)
                        activity.viewModel.attachLocalVideo(binding.localViewBack)
                        val remoteParticipant = participants[0]
                        val remoteView0 = remoteParticipant.videoView
                        remoteView0.layoutParams.run {
                            this as ConstraintLayout.LayoutParams
                            clearConstraints(this)
                            topToTop = PARENT_ID
                            bottomToBottom = PARENT_ID
                            startToStart = PARENT_ID
                            endToEnd = PARENT_ID
                            remoteView0.layoutParams = this
                        }
                        remoteView0.show()

                        binding.pipCard.show()
                        binding.localViewBack.show()
                        binding.localView.hide()
                    }
                }
                activity.videoViews.forEach { it.hide() }
            }
        }
    }
}
