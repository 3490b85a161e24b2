/*
 * Shows a bottom-sheet exit dialog that can also display a native ad. onCreateView inflates
 * dialog_exit_app and looks up each required view in a fixed order, throwing a
 * NullPointerException that names the first one it cannot find. On success it stores the views in
 * binding. onViewCreated reads binding, so it must run after onCreateView has assigned it. When
 * the application holds a native ad, onViewCreated fills the ad views and registers them with the
 * NativeAdView; in every case it wires the cancel and exit buttons.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.recommended.videocall.R

import adviews.NativeAdContentViews
import databinding.ExitDialogBinding
import sk.talberel.videocall.GooglePlayApp

class ExitAppDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    /**
     * Assigned only when onCreateView finds every view; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExitDialogBinding

    /**
     * Before each lookup, missingId is set to the ID about to be searched, so when a lookup
     * returns null, control falls through to a throw that reports that ID. For example, if
     * button_exit is absent, missingId holds R.id.button_exit when control reaches the final
     * throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_exit_app, container, false)
        // Look up every required view; the first one missing is reported
        var missingId = R.id.ad_choices
        val adChoices = ViewBindings.findChildViewById<AdChoicesView>(view, R.id.ad_choices)
        if (adChoices != null) {
            missingId = R.id.button_cancel
            val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.button_cancel)
            if (cancelButton != null) {
                missingId = R.id.button_exit
                val exitButton = ViewBindings.findChildViewById<Button>(view, R.id.button_exit)
                if (exitButton != null) {
                    missingId = R.id.call_to_action_big
                    val callToActionBig = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.call_to_action_big)
                    if (callToActionBig != null) {
                        missingId = R.id.exit_app_confirm
                        // exit_app_confirm is only checked for presence and is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.exit_app_confirm) != null) {
                            missingId = R.id.media
                            val mediaView = ViewBindings.findChildViewById<MediaView>(view, R.id.media)
                            if (mediaView != null) {
                                missingId = R.id.native_ad_content
                                val adContent = ViewBindings.findChildViewById<View>(view, R.id.native_ad_content)
                                if (adContent != null) {
                                    // These children are searched inside native_ad_content rather
                                    // than the root, and a separate missingContentId tracks them,
                                    // so a failure here is reported by the throw that uses
                                    // adContent's resources.
                                    var missingContentId = R.id.ad_attribution
                                    if (ViewBindings.findChildViewById<LinearLayout>(adContent, R.id.ad_attribution) != null) {
                                        missingContentId = R.id.ad_body
                                        val body = ViewBindings.findChildViewById<TextView>(adContent, R.id.ad_body)
                                        if (body != null) {
                                            missingContentId = R.id.ad_call_to_action
                                            val callToAction = ViewBindings.findChildViewById<Button>(adContent, R.id.ad_call_to_action)
                                            if (callToAction != null) {
                                                missingContentId = R.id.ad_headline
                                                val headline = ViewBindings.findChildViewById<TextView>(adContent, R.id.ad_headline)
                                                if (headline != null) {
                                                    missingContentId = R.id.ad_icon
                                                    val icon = ViewBindings.findChildViewById<AppCompatImageView>(adContent, R.id.ad_icon)
                                                    if (icon != null) {
                                                        missingContentId = R.id.card_view
                                                        val card = ViewBindings.findChildViewById<CardView>(adContent, R.id.card_view)
                                                        if (card != null) {
                                                            // This shadows the outer adContent View with a
                                                            // holder for the five child views found above.
                                                            val adContent = NativeAdContentViews(body, callToAction, headline, icon, card)
                                                            missingId = R.id.native_ad_view
                                                            val adView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.native_ad_view)
                                                            if (adView != null) {
                                                                // The layout root must be a LinearLayout, or this
                                                                // cast throws ClassCastException.
                                                                val root = view as LinearLayout
                                                                binding = ExitDialogBinding(
                                                                    root, adChoices, cancelButton, exitButton,
                                                                    callToActionBig, mediaView, adContent, adView
                                                                )
                                                                return root
                                                            }
                                                            // This is reached only when every view except
                                                            // native_ad_view was found.
                                                            throw NullPointerException(
                                                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " + adContent.resources.getResourceName(missingContentId)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when a top-level lookup before native_ad_content fails, with missingId
        // naming that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When nativeAd is null, the whole block is skipped and the ad views keep their layout
        // defaults.
        val app = GooglePlayApp.instance
        // The ad views are filled only when an ad is present; both buttons work either way.
        app.nativeAd?.let { nativeAd ->
            val mediaView = binding.mediaView
            val callToActionBig = binding.callToActionBig
            val adView = binding.nativeAdView
            val adContent = binding.adContent
            adContent.run {
                // The icon card is collapsed when the ad has no icon; setImageDrawable then
                // receives null.
                card.visibility = if (nativeAd.icon != null) View.VISIBLE else View.GONE
                icon.setImageDrawable(nativeAd.icon?.drawable)
                headline.text = nativeAd.headline
                body.text = nativeAd.body

                // The media view is registered with the ad view only when the ad has media
                // content; otherwise it stays GONE and unregistered.
                mediaView.visibility = if (nativeAd.mediaContent != null) View.VISIBLE else View.GONE
                if (mediaView.visibility == View.VISIBLE)
                    adView.setMediaView(binding.mediaView)

                adView.iconView = icon
                adView.headlineView = headline
                adView.bodyView = body
                // The large button outside the ad content is the one registered as the
                // call-to-action, so the smaller one inside the content is hidden below.
                adView.callToActionView = callToActionBig
                adView.adChoicesView = binding.adChoices

                callToAction.visibility = View.GONE
                callToActionBig.text = nativeAd.callToAction
                // The button is hidden when callToAction is null or an empty string.
                callToActionBig.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE

                // This is called after all asset views are registered, so the ad view knows every
                // view it should populate.
                adView.setNativeAd(nativeAd)
            }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        // Exit finishes the hosting activity, whereas cancel only dismisses the sheet.
        binding.exitButton.setOnClickListener { requireActivity().finish() }
    }
}
