package push;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.recommended.videocall.R;

import app.util.AppUtils;

/**
 * Posts the app's own notifications on the default channel: plain messages, the invite reminder
 * and the games / horoscopes pushes. A tap opens the app unless the notification says otherwise.
 */
public final class PushNotifier {
    /** Notification id of the games-or-horoscopes question, sent with its answers. */
    public static final int CHOOSE_NOTIFICATION_ID = 2001;
    private static final int INVITE_NOTIFICATION_ID = 2002;

    private PushNotifier() {
    }

    public static void showNotification(Context context, String title, String text) {
        post(context, text.hashCode(), builder(context, title, text).setContentIntent(openApp(context, null)));
    }

    /** Reminds the user to invite friends; a tap offers the invite to send. */
    public static void inviteFriends() {
        Context context = AppUtils.getAppContext();
        PendingIntent invite = PendingIntent.getActivity(context, INVITE_NOTIFICATION_ID, AppUtils.inviteIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        post(context, INVITE_NOTIFICATION_ID, builder(context, context.getString(R.string.invite_friends_title),
                context.getString(R.string.invite_friends_text)).setContentIntent(invite));
    }

    /**
     * Records the games or horoscopes push of this type ("type_choose", "type_games",
     * "type_horoscopes"). "type_choose" also asks which of the two the user prefers; its answers
     * go to the app's notification receiver.
     */
    public static void show(Context context, String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        FirebaseAnalytics.getInstance(context).logEvent("gamezop_push", params);
        if (!"type_choose".equals(type)) {
            return;
        }
        NotificationCompat.Builder builder = builder(context, context.getString(R.string.gamezop_choose_title),
                context.getString(R.string.gamezop_choose_text))
                .setContentIntent(openApp(context, null))
                .addAction(0, context.getString(R.string.notification_games_title), answer(context, "prefer_games"))
                .addAction(0, context.getString(R.string.notification_horoscopes_title), answer(context, "prefer_horoscopes"))
                .addAction(0, context.getString(R.string.manage_notifications), answer(context, "manage_notifications"));
        post(context, CHOOSE_NOTIFICATION_ID, builder);
    }

    public static NotificationCompat.Builder builder(Context context, String title, String text) {
        return new NotificationCompat.Builder(context, "default_channel")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
    }

    /** Opens the app's start screen, with fcmType for the screen to show, if given. */
    public static PendingIntent openApp(Context context, String fcmType) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            return null;
        }
        if (fcmType != null) {
            open.putExtra("fcmType", fcmType);
        }
        return PendingIntent.getActivity(context, fcmType == null ? 0 : fcmType.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void post(Context context, int id, NotificationCompat.Builder builder) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (manager.areNotificationsEnabled()) {
            manager.notify(id, builder.build());
        }
    }

    private static PendingIntent answer(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, "sk.talberel.videocall.services.NotificationReceiver"));
        intent.putExtra("extra_notification_id", CHOOSE_NOTIFICATION_ID);
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
