/*
 * Tests the daily broadcast receiver by calling onReceive directly with action-only intents and
 * reading the posted notifications. Games and horoscopes alarms post nothing until
 * games_notifications is true, an unknown action posts nothing, and the choose action posts its
 * own notice with three actions.
 */
package sk.talberel.videocall.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import preferences.AppPreferences;

import static org.robolectric.Shadows.shadowOf;

/** The daily games and horoscopes alarms: shown only to users who opted in; the question always. */
@RunWith(RobolectricTestRunner.class)
public class GamezopPushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(String action) {
        new GamezopPushReceiver().onReceive(app, new Intent(action));
    }

    @Test
    public void gamesAndHoroscopesAreShownOnlyAfterOptingInAndTheQuestionAlways() {
        receive("type_games");
        receive("type_horoscopes");
        receive("type_other");
        // Before opting in, none of the three actions posts anything.
        assertTrue(notifications.getAllNotifications().isEmpty());

        // commit writes at once, so the next onReceive sees the opt-in.
        AppPreferences.getInstance().editor.putBoolean("games_notifications", true).commit();
        receive("type_games");
        receive("type_horoscopes");
        Notification games = notifications.getAllNotifications().get(0);
        // Of the two alarms after opting in, one notice is posted, and it is the games one.
        assertEquals(1, notifications.size());
        assertEquals("Games", games.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());

        receive("type_choose");
        // The choose notice is found by its own id.
        Notification choose = notifications.getNotification(push.PushNotifier.CHOOSE_NOTIFICATION_ID);
        assertEquals("Games or horoscopes?", choose.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals(3, choose.actions.length);
    }
}
