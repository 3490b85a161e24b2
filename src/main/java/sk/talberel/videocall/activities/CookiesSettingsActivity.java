/*
 * Shows the stored analytical and marketing cookie flags on two switches and hands every later
 * click on either switch to a SettingsClickListener, which gets this activity, the preferences and
 * the view holder.
 */
package sk.talberel.videocall.activities;

import android.os.Bundle;

import app.listeners2.BaseThemedActivity;
import app.listeners2.SettingsClickListener;
import app.util.CookieViewsHolder;
import preferences.AppPreferences;

/** The cookie settings: analytical and marketing cookies, each stored as the user switches it. */
public class CookiesSettingsActivity extends BaseThemedActivity {
    public boolean analyticalCookiesEnabled;
    public boolean marketingCookiesEnabled;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CookieViewsHolder views = CookieViewsHolder.inflate(getLayoutInflater());
        setContentView(views.root);
        AppPreferences preferences = AppPreferences.getInstance();
        // Both flags are read into the public fields first, so the fields and the switches start
        // out equal.
        analyticalCookiesEnabled = preferences.getBoolean("analytical_cookies_enabled");
        marketingCookiesEnabled = preferences.getBoolean("marketing_cookies_enabled");
        views.analyticalSwitch.setChecked(analyticalCookiesEnabled);
        views.marketingSwitch.setChecked(marketingCookiesEnabled);
        // The last argument picks which cookie the listener handles: 0 for the analytical switch,
        // 1 for the marketing switch.
        views.analyticalSwitch.setOnClickListener(new SettingsClickListener(this, preferences, views, 0));
        views.marketingSwitch.setOnClickListener(new SettingsClickListener(this, preferences, views, 1));
    }
}
