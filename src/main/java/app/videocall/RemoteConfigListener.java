/*
 * Handles the completion of background tasks, chosen by the type given at construction. Type 0
 * only logs a failed sendCallNotification call. Any other type takes a successful ApiResponse's
 * data object and copies its settings into AppPreferences. It merges the local notification list
 * and sets first alarms for newly seen premium or app-lock reminders. Each remaining key is stored
 * in its own try block, so a missing or mistyped key skips that key alone. A failed task changes
 * nothing, not even the sync time.
 */
package app.videocall;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import preferences.AppPreferences;
import sk.talberel.videocall.api.ApiResponse;
import sk.talberel.videocall.models.LocalNotification;
import sk.talberel.videocall.services.LocalPushService;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigListener implements OnCompleteListener {

    /**
     * 0 for call notifications; any other value handles a settings sync.
     */
    public final int type;

    public RemoteConfigListener(int type) {
        this.type = type;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "result");
                // A failure is logged under the sendCallNotification tag, with its message or null
                // when the task has no exception; a success is ignored.
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    Log.d("sendCallNotification", "failed: " + (exception != null ? exception.getLocalizedMessage() : null));
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(task, "task");
                final AppPreferences prefs = AppPreferences.getInstance();

                if (task.isSuccessful()) {
                    // A null data object makes every lookup below throw inside its own try block,
                    // so only the sync time is stored.
                    JsonObject data = ((ApiResponse) task.getResult()).getData();

                    try {
                        // The stored list is the previous sync's result. It is read here, before
                        // it is replaced below.
                        final JSONArray storedNotifications = prefs.getJSONArray("local_notifications");
                        final JSONArray mergedNotifications = new JSONArray();
                        // The local_notifications value is itself a JSON string whose
                        // notifications array holds the received reminders. If it fails to parse,
                        // the whole merge is skipped and the stored list stays as it was.
                        final JSONArray receivedNotifications = new JSONObject(data.get("local_notifications").getAsString()).getJSONArray("notifications");
                        // The reminders that were not stored before, which have no alarm yet.
                        final List<LocalNotification> newReminders = new ArrayList<>();

                        for (int length = receivedNotifications.length(), i = 0; i < length; ++i) {
                            final LocalNotification notification = new LocalNotification();
                            notification.parseJSON(receivedNotifications.getJSONObject(i));
                            boolean stored = false;

                            // Keep a notification marked as changed if a stored one of the same type was changed or differs
                            for (int length2 = storedNotifications.length(), j = 0; j < length2; ++j) {
                                final LocalNotification storedNotification = new LocalNotification();
                                storedNotification.parseJSON(storedNotifications.getJSONObject(j));
                                // Becomes true when any stored entry has the same type, whether or
                                // not that entry changed.
                                stored |= Intrinsics.areEqual(storedNotification.getType(), notification.getType());
                                if (Intrinsics.areEqual(storedNotification.getType(), notification.getType()) && (storedNotification.isChanged() || !notification.equals(storedNotification))) {
                                    notification.setChanged(true);
                                }
                            }

                            if (!stored) {
                                newReminders.add(notification);
                            }
                            // Every received notification is kept, new or not. Stored types that
                            // are absent from the response are dropped, because the merged array
                            // replaces the stored one.
                            mergedNotifications.put(notification.toJSON());
                        }

                        prefs.putJSONArray(mergedNotifications, "local_notifications");
                        // A new premium or app-lock reminder gets its first alarm, as LocalPushService
                        // sets it for a changed one; LocalPushService shows it when it fires.
                        for (LocalNotification reminder : newReminders) {
                            if (LocalNotification.PREMIUM_MEMBERSHIP.equals(reminder.getType()) || LocalNotification.APP_LOCK.equals(reminder.getType())) {
                                LocalPushService.setAlarm(AppUtils.getAppContext(), reminder);
                            }
                        }
                    }
                    catch (Exception ex) {
                    }

                    // data.get returns null for an absent key, so an absent key or a wrong type
                    // throws here and skips only subscription_ids.
                    try {
                        prefs.putString("subscription_ids", data.get("subscription_ids").getAsString());
                    }
                    catch (Exception ex2) {}

                    try {
                        int frequency = data.get("external_apps_button_frequency").getAsInt();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putInt("external_apps_button_frequency", frequency);
                        // commit writes at once; each block commits its own change through the
                        // shared editor.
                        editor.commit();
                    }
                    catch (Exception ex3) {}

                    try {
                        boolean enabled = data.get("display_subscription_on_start").getAsBoolean();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean("display_subscription_on_start", enabled);
                        editor.commit();
                    }
                    catch (Exception ex4) {}

                    try {
                        boolean enabled = data.get("display_ad_on_first_start").getAsBoolean();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean("display_ad_on_first_start", enabled);
                        editor.commit();
                    }
                    catch (Exception ex5) {}
                    try {
                        int frequency = data.get("boot_interstitial_ad_frequency").getAsInt();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putInt("boot_interstitial_ad_frequency", frequency);
                        editor.commit();
                    }
                    catch (Exception ex5) {}
                    try {
                        boolean enabled = data.get("prefer_huawei_ads").getAsBoolean();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean("prefer_huawei_ads", enabled);
                        editor.commit();
                    }
                    catch (Exception ex5) {}
                    try {
                        prefs.putString("eurosms_codes", data.get("eurosms_codes").getAsString());
                    } catch (Exception ex6) {}
                    try {
                        // Both menu items share one try block. If menu_item_2 is missing,
                        // menu_item_1 is still saved, because its put has already run.
                        prefs.putString("menu_item_1", data.get("menu_item_1").getAsString());
                        prefs.putString("menu_item_2", data.get("menu_item_2").getAsString());
                    } catch (Exception ex7) { }
                    try {
                        boolean enabled = data.get("gamezop_enabled").getAsBoolean();
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean("gamezop_enabled", enabled);
                        editor.commit();
                    } catch (Exception ex7) {}
                    try {
                        // Whether unlocking global calling needs a verified number (GuideActivity).
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean("requires_phone_verification", data.get("requires_phone_verification").getAsBoolean());
                        editor.commit();
                    } catch (Exception ex8) {}
                    // The next sync waits 8 hours from this one (MainActivity).
                    prefs.editor.putLong("last_settings_update_time", System.currentTimeMillis());
                    // This runs after every successful task, whatever the individual keys did. A
                    // response that lacks every setting still starts a new wait.
                    prefs.editor.commit();


                }
                return;
        }
    }
}
