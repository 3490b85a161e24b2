/*
 * Wires each settings row to a listener. Six link rows share SettingsLinkClickListener in modes 0
 * to 5, and the app-lock row opens SettingsAppLockActivity. The privacy options row uses
 * SettingsClickListener in mode 2. The two notification switches load their stored state and
 * report changes to GamezopNotificationListener in modes 0 and 1.
 */
package sk.talberel.videocall.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.recommended.videocall.R;

import app.listeners2.BaseThemedActivity;
import app.listeners2.GamezopNotificationListener;
import app.listeners2.SettingsClickListener;
import app.listeners2.SettingsLinkClickListener;
import g3.ActivitySettingsBinding;
import preferences.AppPreferences;

/**
 * The settings screen: the guide, support mail, privacy policy, terms, cookie settings and
 * deactivation links, the games and horoscopes notification switches, the privacy options (consent
 * form) and the app lock.
 */
public class SettingsActivity extends BaseThemedActivity {
    public static final int DEFAULT_FLAG = 0;

    public ActivitySettingsBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The mode number selects the link: 0 guide, 1 support, 2 privacy policy, 3 terms, 4
        // cookie settings, 5 deactivation.
        findViewById(R.id.settings_guide).setOnClickListener(new SettingsLinkClickListener(this, 0));
        findViewById(R.id.settings_support).setOnClickListener(new SettingsLinkClickListener(this, 1));
        findViewById(R.id.settings_privacy_policy).setOnClickListener(new SettingsLinkClickListener(this, 2));
        findViewById(R.id.settings_terms).setOnClickListener(new SettingsLinkClickListener(this, 3));
        findViewById(R.id.settings_cookies).setOnClickListener(new SettingsLinkClickListener(this, 4));
        findViewById(R.id.settings_deactivate).setOnClickListener(new SettingsLinkClickListener(this, 5));
        findViewById(R.id.settings_app_lock).setOnClickListener(view -> startActivity(new Intent(this, SettingsAppLockActivity.class)));
        // The binding fills both the slot where CookiesSettingsActivity passes the preferences and
        // the slot where it passes the view holder; mode 2 keeps this case apart from the cookie
        // switches' 0 and 1.
        binding.privacyOptions.setOnClickListener(new SettingsClickListener(this, binding, binding, 2));

        AppPreferences preferences = AppPreferences.getInstance();
        SwitchCompat games = findViewById(R.id.switch_games);
        // Each switch is set before its listener is attached, so loading the stored value does not
        // reach GamezopNotificationListener as a change.
        games.setChecked(preferences.getBoolean("games_notifications"));
        games.setOnCheckedChangeListener(new GamezopNotificationListener(this, preferences, 0));
        SwitchCompat horoscopes = findViewById(R.id.switch_horoscopes);
        horoscopes.setChecked(preferences.getBoolean("horoscopes_notifications"));
        // Mode 1 marks the horoscopes switch, and both listeners share the same preferences
        // instance.
        horoscopes.setOnCheckedChangeListener(new GamezopNotificationListener(this, preferences, 1));
    }
}
