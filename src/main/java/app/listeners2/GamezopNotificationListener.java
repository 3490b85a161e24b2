/*
 * Reacts to a notification switch in SettingsActivity. Mode 0 handles the games choice and any
 * other mode the horoscopes choice. Each saves the new state under its own key, then schedules
 * that kind of notification when the switch turns on or cancels it by type tag when it turns off.
 * The activity serves as the context for both scheduling and cancelling.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import preferences.AppPreferences;
import app.util.AppUtils;
import sk.talberel.videocall.activities.SettingsActivity;
import sk.talberel.videocall.services.GamezopPushReceiver;

public final class GamezopNotificationListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final SettingsActivity activity;
    public final AppPreferences preferences;

    public GamezopNotificationListener(SettingsActivity settingsActivity, AppPreferences appPreferences, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
        this.preferences = appPreferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                AppPreferences appPreferences = this.preferences;
                // The editor comes from AppPreferences. commit() writes synchronously, so the flag
                // is stored before any scheduling starts.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                editor.putBoolean("games_notifications", isChecked);
                editor.commit();
                if (isChecked) {
                    AppUtils.scheduleGamesNotifications(this.activity);
                    return;
                } else {
                    // The "type_games" tag here and "type_horoscopes" in the other mode mean each
                    // switch cancels only its own notifications.
                    AppUtils.cancelNotifications(this.activity, "type_games");
                    return;
                }
            default:
                AppPreferences appPreferences2 = this.preferences;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) appPreferences2.editor;
                editor2.putBoolean("horoscopes_notifications", isChecked);
                editor2.commit();
                if (isChecked) {
                    AppUtils.scheduleHoroscopesNotifications(this.activity);
                    return;
                } else {
                    AppUtils.cancelNotifications(this.activity, "type_horoscopes");
                    return;
                }
        }
    }
}
