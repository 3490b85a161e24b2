package s4;

import android.content.Context;

import com.recommended.videocall.R;

import push.PushNotifier;

/**
 * The games and horoscopes content notifications; a tap opens the app on the games or the
 * horoscopes screen.
 */
public final class ContentNotifications {
    private static final int GAMES_NOTIFICATION_ID = 2003;
    private static final int HOROSCOPES_NOTIFICATION_ID = 2004;

    private ContentNotifications() {
    }

    public static void showGamesNotification(Context context) {
        PushNotifier.post(context, GAMES_NOTIFICATION_ID, PushNotifier.builder(context,
                context.getString(R.string.notification_games_title), context.getString(R.string.games_notification_text))
                .setContentIntent(PushNotifier.openApp(context, "gamezop")));
    }

    public static void showHoroscopesNotification(Context context) {
        PushNotifier.post(context, HOROSCOPES_NOTIFICATION_ID, PushNotifier.builder(context,
                context.getString(R.string.notification_horoscopes_title), context.getString(R.string.horoscopes_notification_text))
                .setContentIntent(PushNotifier.openApp(context, "horoscopes")));
    }
}
