/*
 * Supplies one object on demand, chosen by type. Type 0 returns the system MediaProjectionManager
 * from the call activity. Any other type inflates the video call layout and builds a
 * VideoCallBinding from it. The binding path looks up each required child in a fixed order and
 * records in missingId the ID about to be checked before each lookup. If every view is found, the
 * binding is returned at once; otherwise control leaves the nested checks and an exception names
 * the first view that was not found.
 */
package app.listeners2

import android.content.Context
import android.media.projection.MediaProjectionManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.recommended.videocall.R
import com.twilio.video.VideoView
import databinding.VideoCallBinding
import sk.talberel.videocall.activities.VideoCallTwilioActivity

/**
 * The result is typed Any, so callers must cast it to MediaProjectionManager or VideoCallBinding
 * according to the type they passed in.
 */
class CallViewProvider(private val videoCallTwilioActivity: VideoCallTwilioActivity, private val type: Int) : () -> Any {

    /**
     * For non-zero types each call inflates a fresh view tree, so two calls yield two independent
     * bindings.
     */
    override fun invoke(): Any {

        return when (type) {

            // Type 0 does no inflation, and the service is looked up again on every call.
            0 -> { videoCallTwilioActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager }

            else -> {

                // The layout is inflated with no parent and not attached, so the root's own
                // layout_ attributes are not applied. The returned view is the layout root.
                val view = videoCallTwilioActivity.layoutInflater.inflate(R.layout.activity_video_call_twilio, null, false)

                // Id of the first required view that is missing
                var missingId = R.id.bottom_buttons

                // bottom_buttons and, further in, button_effects only have to exist. Their views
                // are not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_buttons) != null) {
                    // missingId is advanced before each lookup, so when a lookup returns null the
                    // variable already names that view. For example, with bottom_buttons and
                    // button_add_contact present but button_effects absent, missingId ends as
                    // button_effects.
                    missingId = R.id.button_add_contact
                    val buttonAddContact = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_add_contact)
                    if (buttonAddContact != null) {
                        missingId = R.id.button_effects
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_effects) != null) {
                            missingId = R.id.button_hangup
                            val buttonHangup = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_hangup)
                            if (buttonHangup != null) {
                                missingId = R.id.button_mute
                                val buttonMute = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_mute)
                                if (buttonMute != null) {
                                    missingId = R.id.button_share_screen
                                    val buttonShareScreen = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_share_screen)
                                    if (buttonShareScreen != null) {
                                        missingId = R.id.button_switch
                                        val buttonSwitch = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.button_switch)
                                        if (buttonSwitch != null) {
                                            missingId = R.id.callee_info
                                            val calleeInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.callee_info)
                                            if (calleeInfo != null) {
                                                missingId = R.id.contact_name
                                                val contactName = ViewBindings.findChildViewById<TextView>(view, R.id.contact_name)
                                                if (contactName != null) {
                                                    missingId = R.id.local_view
                                                    val localView = ViewBindings.findChildViewById<VideoView>(view, R.id.local_view)
                                                    if (localView != null) {
                                                        missingId = R.id.local_view_small
                                                        val localViewSmall = ViewBindings.findChildViewById<VideoView>(view, R.id.local_view_small)
                                                        if (localViewSmall != null) {
                                                            missingId = R.id.local_view_small_card
                                                            val localViewSmallCard = ViewBindings.findChildViewById<CardView>(view, R.id.local_view_small_card)
                                                            if (localViewSmallCard != null) {
                                                                missingId = R.id.remaining_time
                                                                val remainingTime = ViewBindings.findChildViewById<TextView>(view, R.id.remaining_time)
                                                                if (remainingTime != null) {
                                                                    // All three remote views are required, so a layout
                                                                    // with fewer of them fails at the first one missing.
                                                                    missingId = R.id.remote_view_0
                                                                    val remoteView0 = ViewBindings.findChildViewById<VideoView>(view, R.id.remote_view_0)
                                                                    if (remoteView0 != null) {
                                                                        missingId = R.id.remote_view_1
                                                                        val remoteView1 = ViewBindings.findChildViewById<VideoView>(view, R.id.remote_view_1)
                                                                        if (remoteView1 != null) {
                                                                            missingId = R.id.remote_view_2
                                                                            val remoteView2 = ViewBindings.findChildViewById<VideoView>(view, R.id.remote_view_2)
                                                                            if (remoteView2 != null) {
                                                                                missingId = R.id.state
                                                                                val state = ViewBindings.findChildViewById<TextView>(view, R.id.state)
                                                                                if (state != null) {
                                                                                    missingId = R.id.top_buttons
                                                                                    val topButtons = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_buttons)
                                                                                    if (topButtons != null) {
                                                                                        // Reached only when all eighteen lookups succeed.
                                                                                        // The root is cast to ConstraintLayout, which throws
                                                                                        // if the layout root is another type. The arguments
                                                                                        // are positional, so their order decides which view
                                                                                        // fills which binding parameter.
                                                                                        return VideoCallBinding(
                                                                                            view as ConstraintLayout,
                                                                                            buttonAddContact, buttonHangup, buttonMute, buttonShareScreen, buttonSwitch,
                                                                                            calleeInfo, contactName, localView, localViewSmall, localViewSmallCard,
                                                                                            remainingTime, remoteView0, remoteView1, remoteView2, state,
                                                                                            topButtons
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName returns the fully qualified package:type/entry name of the ID
                // recorded at the failed lookup. It throws if that ID is not a valid resource.
                val resourceName = view.resources.getResourceName(missingId)
                // Reached only after a failed lookup, because every successful path returns inside
                // the nested checks.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

        }

    }

}
