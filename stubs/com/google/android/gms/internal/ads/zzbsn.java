package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for Google Mobile Ads' internal native ad (play-services-ads, which no registry here
 * serves), under the internal name the app's code uses: a native ad. No ad
 * server answers here, so it has no headline, body, call to action, icon or media.
 */
public final class zzbsn extends NativeAd {
    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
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
