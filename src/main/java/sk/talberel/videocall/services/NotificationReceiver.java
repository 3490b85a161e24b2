/*
 * Handles the broadcasts fired by this app's notification buttons and dismissals. A swiped-away
 * video-message notification marks that message rejected in the realtime database. The games and
 * horoscopes choices switch the matching preference on, close the prompting notification and open
 * MainActivity on that content, while the settings choice opens SettingsActivity. Declining a call
 * clears the stored call state, removes call notifications and sets the room's state to Declined.
 * Unknown or null actions are ignored.
 */
package sk.talberel.videocall.services;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.TaskStackBuilder;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import androidx.core.app.NotificationManagerCompat;

import app.schedule.RemoteCallState;

import preferences.AppPreferences;
import s4.ContentNotifications;

import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SettingsActivity;
import sk.talberel.videocall.models.CallState;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // The notification to cancel comes from extra_notification_id. Without that extra, 0 is
        // used, so any notification posted with id 0 is cancelled instead.
        int notificationId = intent.getIntExtra("extra_notification_id", 0);
        String action = intent.getAction();
        SharedPreferences.Editor editor;
        if (action != null)
        {
            switch (action)
            {
                case "file_declined":
                    String fileId = intent.getStringExtra("fileId");
                    if (fileId != null)
                    {
                        FirebaseDatabase.getInstance()
                                .getReference("videoMessages/" + fileId)
                                .child("state")
                                .setValue("rejected");
                    }
                    break;
                case "prefer_games":
                    // commit writes synchronously, so the enabled flag is stored before
                    // MainActivity is started.
                    editor = (SharedPreferences.Editor) AppPreferences.getInstance().editor;
                    editor.putBoolean("games_notifications", true);
                    editor.commit();
                    NotificationManagerCompat.from(context).cancel(null, notificationId);
                    Intent startAppIntent = new Intent(context, MainActivity.class);
                    startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAppIntent.putExtra("show_gamezop", "type_games");
                    context.startActivity(startAppIntent);
                    break;
                case "prefer_horoscopes":
                    editor = (SharedPreferences.Editor) AppPreferences.getInstance().editor;
                    editor.putBoolean("horoscopes_notifications", true);
                    editor.commit();
                    NotificationManagerCompat.from(context).cancel(null, notificationId);
                    // Unlike the games choice, choosing horoscopes also posts the horoscope
                    // notification right away.
                    ContentNotifications.showHoroscopesNotification(context);
                    Intent startHoroscopes = new Intent(context, MainActivity.class);
                    startHoroscopes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startHoroscopes.putExtra("show_gamezop", "type_horoscopes");
                    context.startActivity(startHoroscopes);
                    break;
                case "manage_notifications":
                    NotificationManagerCompat.from(context).cancel(null, notificationId);
                    Intent startSettings = new Intent(context, SettingsActivity.class);
                    // Settings is launched through TaskStackBuilder, which starts it in a new
                    // task, as starting an activity from a receiver's context requires.
                    TaskStackBuilder launcher = TaskStackBuilder.create(context);
                    launcher.addNextIntent(startSettings);
                    launcher.startActivities();
                    break;
                case "video_call_decline":
                    RemoteCallState.clearCallState();

                    AppUtils.dismissCallNotifications(context);
                    String roomName = intent.getStringExtra("room_name");

                    // An empty or missing room_name, as in the hang-up broadcast from
                    // MyFirebaseMessagingService, still clears the call state and notifications
                    // but writes nothing to the database.
                    if (roomName != null && roomName.length() != 0)
                    {
                        FirebaseDatabase.getInstance()
                                .getReference("rooms/" + roomName)
                                .updateChildren(MapsKt.mapOf(
                                        new Pair("state", CallState.Declined.rawValue())),
                                        null);
                    }
                    break;
            }
        }
    }
}
