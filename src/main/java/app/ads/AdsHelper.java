package app.ads;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's ads helper, one per process (GooglePlayApp.adsHelper): whether the user's consent lets
 * ads be requested, which the start screen and the main screen ask before they load any ad.
 */
public final class AdsHelper {

    public AdsHelper() {
    }

    public boolean canShow(Activity activity) {
        return UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
    }
}
