/*
 * Shows a mixed list of contacts and native ads in a RecyclerView, using each row's layout
 * resource id as its view type. onCreateViewHolder inflates the matching layout, checks that every
 * required child exists and packs the views it uses into a ListItemBinding. onBindViewHolder later
 * unpacks those slots in the same order. Binding a contact fills its name, number and photo, then
 * shows or relabels its buttons according to actionMode. Binding an ad fills its assets and
 * attaches the ad to the NativeAdView.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.recommended.videocall.R
import app.binding.ListItemBinding
import app.calls.db.ContactEntity
import app.listeners.ContactClickListener
import app.listeners.DispatchingClickListener
import app.util.prepareButton

/**
 * actionMode picks how a contact's buttons are shown. Only 0, 2 and 4 have a branch in
 * onBindViewHolder, and with any other value binding leaves both buttons' text and visibility
 * untouched.
 */
class ContactAdapter(
    @JvmField val listener: ContactClickListener<*>,
    @JvmField val actionMode: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // Any item that is not a ContactEntity gets the ad layout, and onBindViewHolder then casts
        // it to NativeAd. The list may therefore hold only these two types, and any other item
        // fails with ClassCastException when bound.
        return if (getItem(position) is ContactEntity) {
            R.layout.item_contact
        } else {
            R.layout.native_ad_contact
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_contact -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
                val btnAction = requireChild<AppCompatButton>(view, R.id.btn_action)
                // card_view and send_file are looked up only so that a layout missing them fails
                // here; neither is kept.
                requireChild<CardView>(view, R.id.card_view)
                val layout = view as ConstraintLayout
                val contactName = requireChild<TextView>(view, R.id.contact_name)
                val contactNumber = requireChild<TextView>(view, R.id.contact_number)
                val contactPhoto = requireChild<AppCompatImageView>(view, R.id.contact_photo)
                requireChild<AppCompatButton>(view, R.id.send_file)
                val sendVideoMessage = requireChild<AppCompatButton>(view, R.id.send_video_message)
                // Slot order matters: first is the action button, second the name, third the
                // number, fourth the photo and fifth the video-message button, matching the casts
                // in onBindViewHolder.
                val binding = ListItemBinding(layout, btnAction, contactName, contactNumber, contactPhoto, sendVideoMessage)
                ContactViewHolder(this, binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_contact, parent, false)
                // ad_attribution, ad_choices and card_view are only checked for presence.
                requireChild<LinearLayout>(view, R.id.ad_attribution)
                val adBody = requireChild<TextView>(view, R.id.ad_body)
                val adCallToAction = requireChild<Button>(view, R.id.ad_call_to_action)
                requireChild<AdChoicesView>(view, R.id.ad_choices)
                val adHeadline = requireChild<TextView>(view, R.id.ad_headline)
                val adIcon = requireChild<AppCompatImageView>(view, R.id.ad_icon)
                requireChild<CardView>(view, R.id.card_view)
                val media = requireChild<MediaView>(view, R.id.media)
                // Here first is the body, second the call-to-action button, third the headline,
                // fourth the icon and fifth the media view. The root is cast to NativeAdView, so
                // the layout's root must be one.
                val binding = ListItemBinding(view as NativeAdView, adBody, adCallToAction, adHeadline, adIcon, media)
                NativeAdViewHolder(binding)
            }
        }
    }

    // Looks up a required child view and fails the same way a generated view binding does.
    private fun <T : View> requireChild(view: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactViewHolder -> {
                val item = getItem(position) as ContactEntity
                with (holder) {
                    // isRegistered decides which button or label each mode shows.
                    val isActive = item.isRegistered
                    with(binding) {
                        val btnSendVideoMessage = fifth as AppCompatButton
                        val btnAction = first as AppCompatButton
                        Glide.with((root as ConstraintLayout).context)
                            .load(item.contactUri)
                            .placeholder(R.drawable.user)
                            .into(fourth as AppCompatImageView)
                        (second as TextView).text = item.name
                        (third as TextView).text = item.phoneNumber
                        // Mode 0 shows exactly one of the two buttons: registered contacts get the
                        // video-message button, and others get the action button.
                        if (holder.adapter.actionMode == 0) {
                            if (isActive) {
                                btnSendVideoMessage.visibility = View.VISIBLE
                                btnAction.visibility = View.GONE
                            } else {
                                btnSendVideoMessage.visibility = View.GONE
                                btnAction.visibility = View.VISIBLE
                            }
                        } else if (holder.adapter.actionMode == 2) {
                            // Mode 2 labels the action button as call for registered contacts and
                            // invite otherwise, each with its own text color. This mode does not
                            // change the visibility of either button.
                            btnAction.prepareButton()
                            if (isActive) {
                                btnAction.setText(R.string.call)
                                btnAction.setTextColor(ContextCompat.getColor(context, R.color.primary_green))
                            } else {
                                btnAction.setText(R.string.invite)
                                btnAction.setTextColor(ContextCompat.getColor(btnAction.context, R.color.color_invite))
                            }
                        } else if (holder.adapter.actionMode == 4) {
                            // Mode 4 works like mode 2 but offers sending a file, with its own
                            // background and white text, to registered contacts.
                            btnAction.prepareButton()
                            if (isActive) {
                                btnAction.setText(R.string.send_file)
                                btnAction.setBackgroundResource(R.drawable.rounded_btn_file_transfer)
                                btnAction.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                            } else {
                                btnAction.setText(R.string.invite)
                                btnAction.setTextColor(ContextCompat.getColor(btnAction.context, R.color.color_invite))
                            }
                        }
                        // Listeners are created on every bind, so a recycled row always acts on
                        // its current item; the last argument tells the two buttons apart.
                        btnSendVideoMessage.setOnClickListener(ContactButtonListener(holder.adapter, item, this, 0))
                        btnAction.setOnClickListener(ContactButtonListener(holder.adapter, item, this, 1))
                        (root as ConstraintLayout).setOnClickListener(DispatchingClickListener(3, holder.adapter, item))
                    }
                }
            }

            is NativeAdViewHolder -> {
                val item = getItem(position) as NativeAd
                // Media is allowed only for ads after position 3. An ad at position 3 never shows
                // media, while one at position 4 does if its mediaContent is not null.
                val showMedia = position > 3
                with (holder) {
                    with(binding) {
                        val adIcon = fourth as AppCompatImageView
                        val adView = root as NativeAdView
                        val media = fifth as MediaView
                        // A missing icon hides the view and sets a null drawable, so no icon from
                        // a recycled row remains.
                        adIcon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
                        adIcon.setImageDrawable(item.icon?.drawable)
                        (third as TextView).text = item.headline
                        (first as TextView).text = item.body
                        (second as Button).text = item.callToAction
                        media.visibility = if (showMedia && item.mediaContent != null) View.VISIBLE else View.GONE
                        // The media view is registered with the ad view only when it is visible.
                        if (media.visibility == View.VISIBLE) {
                            adView.mediaView = media
                        }
                        // setNativeAd comes last, after every asset view is filled and the media
                        // view is registered, so the ad view has them in place when the ad is
                        // attached.
                        adView.setNativeAd(item)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Built once and passed to the ListAdapter constructor, so every ContactAdapter diffs with
         * the same callback.
         */
        @JvmField
        val DIFF_CALLBACK = DiffCallback(0)
    }
}
