/*
 * Reacts to content-push broadcasts by their action. Horoscope and game pushes show both a
 * PushNotifier notification and the matching ContentNotifications entry, but only when the user's
 * preference for that kind is switched on. type_choose is shown without any preference check.
 * Other actions, or a null action, do nothing.
 */
package sk.talberel.videocall.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import push.PushNotifier;

import preferences.AppPreferences;
import s4.ContentNotifications;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the games / horoscopes notifications for the received action, if the user enabled them.
 */
public final class GamezopPushReceiver extends BroadcastReceiver {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        String action = intent.getAction();
        if (action != null) {
            // Case labels are string hashes. The equals check inside each case confirms the exact
            // action, so a different string with the same hash reaches break without effect.
            switch (action.hashCode())
            {
                case -1610076856:
                    if (action.equals("type_horoscopes"))
                    {
                        if (AppPreferences.getInstance().getBoolean("horoscopes_notifications")) {
                            PushNotifier.show(context, action);
                            ContentNotifications.showHoroscopesNotification(context);
                        }
                    }
                    break;
                case -1091677828:
                    if (action.equals("type_games"))
                    {
                        if (AppPreferences.getInstance().getBoolean("games_notifications")) {
                            PushNotifier.show(context, action);
                            ContentNotifications.showGamesNotification(context);
                        }
                    }
                    break;
                case 409743036:
                    if (action.equals("type_choose"))
                    {
                        // Because type_choose skips the preference check, it appears even when
                        // both games and horoscopes notifications are turned off.
                        PushNotifier.show(context, action);
                    }
                    break;
            }
        }
    }
}
