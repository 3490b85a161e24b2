/*
 * Handles ticks in the cookie settings dialog and keeps one rule: marketing cookies never stay on
 * while analytical cookies are off. Each change is committed to the shared preferences and then
 * mirrored into Firebase Analytics, as the collection switch or the ad-personalisation user
 * property. Keeping the rule can require ticking another row. performItemClick does that, and the
 * resulting click comes back into this same method.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.AdapterView;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CookieChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Supplies the preferences, the dialog's list view and the host activity used by every branch.
     */
    public final PrivacyPolicyFragment fragment;

    public CookieChoiceListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        PrivacyPolicyFragment privacyPolicyFragment = this.fragment;
        // Row 0 is analytical cookies; every other row index is treated as marketing.
        if(which == 0) {
            SharedPreferences.Editor editor = privacyPolicyFragment.cookiePrefs.editor;
            editor.putBoolean("analytical_cookies_enabled", isChecked);
            // commit writes synchronously, so the stored value is updated before the Firebase
            // calls below run.
            editor.commit();
            // Turning analytics off also turns marketing off, in preferences and in the ad
            // property.
            if(!isChecked) {
                SharedPreferences.Editor editor2 = privacyPolicyFragment.cookiePrefs.editor;
                editor2.putBoolean("marketing_cookies_enabled", false);
                editor2.commit();
                // Unticks the marketing row only if it is still ticked; that click comes back here
                // as index 1 with false, which stores false again and sets the ad property to
                // false.
                if(privacyPolicyFragment.cookieList.isItemChecked(1)) {
                    AdapterView listView = privacyPolicyFragment.cookieList;
                    listView.performItemClick(listView, 1, 0L);
                }
                FirebaseAnalytics.getInstance(privacyPolicyFragment.activity).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "false");
            }
            // Analytics collection follows the analytical choice both on and off.
            FirebaseAnalytics.getInstance(privacyPolicyFragment.activity).setAnalyticsCollectionEnabled(Boolean.valueOf(isChecked));
            return;
        }
        SharedPreferences.Editor editor3 = privacyPolicyFragment.cookiePrefs.editor;
        editor3.putBoolean("marketing_cookies_enabled", isChecked);
        editor3.commit();
        // Turning marketing on forces analytics on as well, both in Firebase and in preferences.
        if(isChecked) {
            FirebaseAnalytics.getInstance(privacyPolicyFragment.activity).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true");
            FirebaseAnalytics.getInstance(privacyPolicyFragment.activity).setAnalyticsCollectionEnabled(Boolean.TRUE);
            SharedPreferences.Editor editor4 = privacyPolicyFragment.cookiePrefs.editor;
            editor4.putBoolean("analytical_cookies_enabled", true);
            editor4.commit();
            // Ticks the analytical row only if it is unticked; the call that comes back (index 0,
            // true) writes true again and enables collection again.
            if(!privacyPolicyFragment.cookieList.isItemChecked(0)) {
                AdapterView listView2 = privacyPolicyFragment.cookieList;
                listView2.performItemClick(listView2, 0, 0L);
            }
            return;
        }
        // Turning marketing off leaves the analytical setting as it is.
        FirebaseAnalytics.getInstance(privacyPolicyFragment.activity).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "false");
    }
}
