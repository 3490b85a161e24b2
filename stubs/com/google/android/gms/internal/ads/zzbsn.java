package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' internal native ad (play-services-ads, which no registry here
 * serves), under the internal name the app's code uses: a native ad. No ad server answers here, so
 * its headline, body and call to action are those AdLoader finds in the app's SharedPreferences
 * "ads_stand_in" (none when unset); it has no icon or media.
 */
public final class zzbsn extends NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public zzbsn(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public MediaContent getMediaContent() {
        return null;
    }
}
