/*
 * Handles clicks in the cookie and privacy settings screens. Mode 0 toggles analytical cookies and
 * mode 1 toggles marketing cookies on a CookiesSettingsActivity. Each mode saves its flag, keeps
 * the other flag consistent, and updates Firebase Analytics collection and the ad-personalization
 * user property. Any other mode hides the privacy-options row in SettingsActivity and passes a
 * callback to the consent SDK.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.firebase.analytics.FirebaseAnalytics;

import g3.ActivitySettingsBinding;
import app.schedule.ActionCallback;
import preferences.AppPreferences;
import app.util.AppUtils;
import app.util.CookieViewsHolder;
import sk.talberel.videocall.activities.CookiesSettingsActivity;
import sk.talberel.videocall.activities.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseThemedActivity host;
    /**
     * The type of prefsHolder depends on mode: AppPreferences in modes 0 and 1,
     * ActivitySettingsBinding otherwise.
     */
    public final Object prefsHolder;
    /**
     * The type of viewsHolder depends on mode: CookieViewsHolder in modes 0 and 1,
     * ActivitySettingsBinding otherwise.
     */
    public final Object viewsHolder;

    public SettingsClickListener(BaseThemedActivity activityHost, Object prefsHolder, Object viewsHolder, int mode) {
        this.mode = mode;
        this.host = activityHost;
        this.prefsHolder = prefsHolder;
        this.viewsHolder = viewsHolder;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object views = this.viewsHolder;
        Object prefs = this.prefsHolder;
        BaseThemedActivity activityHost = this.host;
        switch (mode) {
            case 0:
                CookiesSettingsActivity cookiesSettingsActivity = (CookiesSettingsActivity) activityHost;
                AppPreferences appPreferences = (AppPreferences) prefs;
                CookieViewsHolder cookieViewsHolder = (CookieViewsHolder) views;
                // The new state comes from flipping the activity's field, not from reading the
                // switch, so the field and the switch must already agree.
                cookiesSettingsActivity.analyticalCookiesEnabled = !cookiesSettingsActivity.analyticalCookiesEnabled;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                editor.putBoolean("analytical_cookies_enabled", cookiesSettingsActivity.analyticalCookiesEnabled);
                editor.commit();
                // Marketing cookies cannot stay on without analytical cookies
                if (!((SwitchCompat) cookieViewsHolder.analyticalSwitch).isChecked()) {
                    ((SwitchCompat) cookieViewsHolder.marketingSwitch).setChecked(false);
                    cookiesSettingsActivity.marketingCookiesEnabled = false;
                    editor.putBoolean("marketing_cookies_enabled", false);
                    editor.commit();
                    // Turning analytical cookies off also turns off the ad-personalization signal.
                    FirebaseAnalytics.getInstance(cookiesSettingsActivity).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "false");
                }
                // Analytics collection always follows the new analytical flag, whether it turned
                // on or off.
                FirebaseAnalytics.getInstance(cookiesSettingsActivity).setAnalyticsCollectionEnabled(Boolean.valueOf(cookiesSettingsActivity.analyticalCookiesEnabled));
                return;
            case 1:
                CookiesSettingsActivity cookiesSettingsActivity2 = (CookiesSettingsActivity) activityHost;
                AppPreferences appPreferences2 = (AppPreferences) prefs;
                CookieViewsHolder cookieViewsHolder2 = (CookieViewsHolder) views;
                cookiesSettingsActivity2.marketingCookiesEnabled = !cookiesSettingsActivity2.marketingCookiesEnabled;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) appPreferences2.editor;
                editor2.putBoolean("marketing_cookies_enabled", cookiesSettingsActivity2.marketingCookiesEnabled);
                editor2.commit();
                // Turning marketing on forces analytical on as well: the switch, the field, the
                // saved preference and analytics collection.
                if (((SwitchCompat) cookieViewsHolder2.marketingSwitch).isChecked()) {
                    FirebaseAnalytics.getInstance(cookiesSettingsActivity2).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true");
                    FirebaseAnalytics.getInstance(cookiesSettingsActivity2).setAnalyticsCollectionEnabled(Boolean.TRUE);
                    ((SwitchCompat) cookieViewsHolder2.analyticalSwitch).setChecked(true);
                    cookiesSettingsActivity2.analyticalCookiesEnabled = true;
                    editor2.putBoolean("analytical_cookies_enabled", true);
                    editor2.commit();
                    return;
                }
                // Turning marketing off only clears the personalization signal and leaves
                // analytical cookies as they were.
                FirebaseAnalytics.getInstance(cookiesSettingsActivity2).setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "false");
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) activityHost;
                // In this mode both holders must be the settings binding (g3.ActivitySettingsBinding); any other type throws
                // ClassCastException here.
                ActivitySettingsBinding settingsBinding = (ActivitySettingsBinding) prefs;
                ActivitySettingsBinding settingsBinding2 = (ActivitySettingsBinding) views;
                // The privacy-options row is hidden before the callback is registered.
                AppUtils.hide((LinearLayout) settingsBinding.privacyOptions);
                androidx.lifecycle.TargetFunction0 task = new androidx.lifecycle.TargetFunction0(settingsBinding, 7);
                settingsBinding2.getClass();
                // The callback wraps task, which is built around settingsBinding, and is passed
                // with the activity to the consent SDK object obtained from settingsActivity.
                ActionCallback callback = new ActionCallback(0, task);
                zza.zza(settingsActivity).zzc().zze(settingsActivity, callback);
                return;
        }
    }
}
