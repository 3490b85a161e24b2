package runnables;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.recommended.videocall.R;

import java.util.Locale;

import app.listeners2.LanguageChangeListener;
import app.listeners2.MainActivityAction;
import app.util.AppUtils;
import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SettingsActivity;
import sk.talberel.videocall.activities.SettingsAppLockActivity;
import sk.talberel.videocall.models.drawer.BaseDrawerItem;
import sk.talberel.videocall.models.drawer.CustomDrawerItem;
import sk.talberel.videocall.models.drawer.DrawerBuilder;

/**
 * Runs the drawer row that DrawerItemListener picked (by its identifier), once the drawer has
 * closed.
 */
public final class DrawerSelectionRunnable implements Runnable {
    public final int identifier;
    public final MainActivity activity;

    public DrawerSelectionRunnable(int identifier, MainActivity activity) {
        this.identifier = identifier;
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        switch (identifier) {
            case BaseDrawerItem.ITEM_VIDEO_CALL:
                activity.launchCallScreen();
                break;
            case BaseDrawerItem.ITEM_PREMIUM:
                new MainActivityAction(9, activity).invoke();
                break;
            case BaseDrawerItem.ITEM_LANGUAGE: {
                String[] codes = activity.getResources().getStringArray(R.array.app_language_codes);
                String[] names = new String[codes.length];
                String current = AppPreferences.getInstance().sharedPreferences.getString("app_language", "en");
                int checked = 0;
                for (int i = 0; i < codes.length; i++) {
                    names[i] = new Locale(codes[i]).getDisplayLanguage(new Locale(codes[i]));
                    if (codes[i].equals(current)) {
                        checked = i;
                    }
                }
                String[] selected = {codes[checked]};
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.app_language)
                        .setSingleChoiceItems(names, checked, (dialog, which) -> selected[0] = codes[which])
                        .setPositiveButton(android.R.string.ok, new LanguageChangeListener(selected, activity))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            }
            case BaseDrawerItem.ITEM_DARK_MODE: {
                AppPreferences prefs = AppPreferences.getInstance();
                boolean enabled = !prefs.getBoolean("dark_mode_enabled");
                prefs.editor.putBoolean("dark_mode_enabled", enabled).commit();
                DrawerBuilder drawer = activity.drawer;
                if (drawer != null) {
                    drawer.updateDrawerItems();
                }
                AppCompatDelegate.setDefaultNightMode(enabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                break;
            }
            case BaseDrawerItem.ITEM_APP_LOCK:
                activity.startActivity(new Intent(activity, SettingsAppLockActivity.class));
                break;
            case BaseDrawerItem.ITEM_SETTINGS:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case BaseDrawerItem.ITEM_INVITE:
                AppUtils.sendContactInvite(activity);
                break;
            case BaseDrawerItem.ITEM_RATE: {
                GooglePlayApp app = activity.app;
                if (app.reviewInfo != null) {
                    app.launchReviewFlow(activity);
                } else {
                    app.requestReview(() -> app.launchReviewFlow(activity));
                }
                break;
            }
            case BaseDrawerItem.ITEM_GAMES:
                new MainActivityAction(6, activity).invoke();
                break;
            case BaseDrawerItem.ITEM_HOROSCOPES:
                new MainActivityAction(7, activity).invoke();
                break;
            case BaseDrawerItem.ITEM_CUSTOM_MENU_1:
            case BaseDrawerItem.ITEM_CUSTOM_MENU_2: {
                DrawerBuilder drawer = activity.drawer;
                BaseDrawerItem item = drawer != null ? drawer.getDrawerItem(identifier) : null;
                if (item instanceof CustomDrawerItem) {
                    String url = ((CustomDrawerItem) item).getMenuItem().getUrl();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            }
            default:
                break;
        }
    }
}
