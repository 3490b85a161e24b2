/*
 * Holds the exit dialog's views: its cancel and exit buttons, plus the native ad's views (ad
 * choices, media, content views, the ad view itself and a large call-to-action button). It does no
 * inflation or lookup and only stores what its caller passes in, so any null argument stays null
 * in its field.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import adviews.NativeAdContentViews;

/** The view binding of dialog_exit_app, built by ExitAppDialog. */
public final class ExitDialogBinding {
    public final LinearLayout rootView;
    public final AdChoicesView adChoices;
    public final Button cancelButton;
    public final Button exitButton;
    public final AppCompatButton callToActionBig;
    public final MediaView mediaView;
    public final NativeAdContentViews adContent;
    public final NativeAdView nativeAdView;

    /**
     * Assigns each argument to its same-named field; the two Button arguments come cancel first,
     * then exit, and a caller that swaps them swaps the fields.
     */
    public ExitDialogBinding(LinearLayout rootView, AdChoicesView adChoices, Button cancelButton, Button exitButton,
            AppCompatButton callToActionBig, MediaView mediaView, NativeAdContentViews adContent, NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.adChoices = adChoices;
        this.cancelButton = cancelButton;
        this.exitButton = exitButton;
        this.callToActionBig = callToActionBig;
        this.mediaView = mediaView;
        this.adContent = adContent;
        this.nativeAdView = nativeAdView;
    }
}
