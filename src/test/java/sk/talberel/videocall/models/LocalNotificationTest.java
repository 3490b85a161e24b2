/*
 * Tests remote reminder settings. The config sync takes a notifications array from the
 * local_notifications field, stores each reminder and marks it changed when it differs from the
 * stored copy. Times such as "day 2" are turned into milliseconds, and a repeat time is split into
 * hour and minute. updateNotificationInPrefs writes a reminder back with its change cleared. The
 * second test runs the sync through the cloud call and fires the alarm it sets to check the posted
 * notification.
 */
package sk.talberel.videocall.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.videocall.RemoteConfigListener;
import preferences.AppPreferences;
import remote.CloudFunctions;
import sk.talberel.videocall.api.ApiResponse;

/**
 * Remote reminders: the config sync stores them and sets a new one's first alarm, the reminder
 * receiver reads them by type.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    /**
     * Times are "unit count" strings; title, message and active are the same for every reminder
     * built here.
     */
    private static JSONObject reminder(String type, String triggerTime, String repeatTime, String interval) throws Exception {
        return new JSONObject().put("type", type).put("trigger_time", triggerTime).put("repeat_time", repeatTime)
                .put("interval", interval).put("title", "Title").put("message", "Message").put("active", true);
    }

    @Test
    public void syncedRemindersAreParsedByTypeAndTheirChangeIsCleared() throws Exception {
        // Stored before the sync: premium at another time, more_apps as it comes again.
        AppPreferences.getInstance().putJSONArray(new JSONArray()
                .put(reminder("premium_membership", "day 2", "10:00", "hour 12"))
                .put(reminder("more_apps", "minute 5", "", "second 30")), "local_notifications");
        // The payload holds local_notifications as a JSON string. Against the stored copies,
        // premium moves from 10:00 to 09:30 while more_apps is unchanged.
        JsonObject data = new JsonObject();
        data.addProperty("local_notifications", new JSONObject().put("notifications", new JSONArray()
                .put(reminder("more_apps", "minute 5", "", "second 30"))
                .put(reminder("premium_membership", "day 2", "09:30", "hour 12"))).toString());
        // Tasks.forResult gives an already successful task, so onComplete runs the sync at once
        // without a network call.
        new RemoteConfigListener(1).onComplete(Tasks.forResult(new ApiResponse("ok", "", data)));

        LocalNotification premium = LocalNotification.getByType("premium_membership");
        // "day 2" is 2 × 86,400,000 = 172,800,000 ms.
        assertEquals(2 * 86_400_000L, premium.getTriggerTime());
        // "hour 12" is 12 × 3,600,000 = 43,200,000 ms.
        assertEquals(12 * 3_600_000L, premium.getInterval());
        // The repeat time "09:30" gives hour 9 and minute 30.
        assertEquals(9, premium.getHour());
        assertEquals(30, premium.getMinute());
        assertEquals(1003, premium.getRequestCode());
        // Changed because its stored repeat time was 10:00.
        assertTrue(premium.isChanged());

        LocalNotification moreApps = LocalNotification.getByType("more_apps");
        assertFalse(moreApps.isChanged());
        // "minute 5" is 5 × 60,000 = 300,000 ms.
        assertEquals(300_000L, moreApps.getTriggerTime());
        // Units other than day, hour and minute count as seconds; no repeat time means no hour.
        assertEquals(30_000L, moreApps.getInterval());
        assertEquals(-1, moreApps.getHour());

        // Writing it back stores it with the change flag cleared.
        LocalNotification.updateNotificationInPrefs(premium);
        assertFalse(LocalNotification.getByType("premium_membership").isChanged());

        // An unknown type gives an empty reminder rather than null: no type and inactive.
        LocalNotification missing = LocalNotification.getByType("app_lock");
        assertNull(missing.getType());
        assertFalse(missing.isActive());
    }

    @Test
    public void aSyncedPremiumReminderGetsItsAlarmWhichShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The alarm checked below comes only from this reminder, so the cloud call's result
        // carries what is stored here.
        DatabaseReference appData = FirebaseDatabase.getInstance().getReference("appData");
        appData.child("local_notifications").setValue(new JSONObject().put("notifications", new JSONArray()
                .put(reminder("premium_membership", "day 1", "", "hour 12").put("title", "Go premium"))).toString());
        try {
            // The sync as the home screen runs it.
            CloudFunctions.call("app-data", null).addOnCompleteListener(new RemoteConfigListener(1));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Removed in finally so the stored reminder does not outlive the test even if the sync
            // throws.
            appData.removeValue();
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Alarms are matched by the type extra of their PendingIntent's intent; get throws if no
        // premium alarm was set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(a -> a.operation != null && "premium_membership".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("type")))
                .findFirst().get();
        assertEquals(12 * 3_600_000L, alarm.getIntervalMs());
        // The first alarm is set after the current time.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // Sending the PendingIntent delivers the alarm, and idling lets the receiver post the
        // notification with the reminder's title.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Go premium", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
    }
}
