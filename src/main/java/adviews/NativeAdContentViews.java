/*
 * Groups five ad views into one holder whose fields are set once by the constructor, so code
 * filling the ad gets the headline, body, icon, call-to-action button and card together.
 */
package adviews;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/** The views of the native ad content (native_ad_content) that ExitAppDialog fills. */
public final class NativeAdContentViews {
    public final TextView body;
    public final Button callToAction;
    public final TextView headline;
    public final AppCompatImageView icon;
    public final CardView card;

    public NativeAdContentViews(TextView body, Button callToAction, TextView headline, AppCompatImageView icon, CardView card) {
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.card = card;
    }
}
