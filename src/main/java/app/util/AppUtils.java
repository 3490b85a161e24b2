package app.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.recommended.videocall.R;

import java.util.Locale;

import push.PushNotifier;
import sk.talberel.videocall.GooglePlayApp;

import sk.talberel.videocall.models.LocalNotification;
import sk.talberel.videocall.services.GamezopPushReceiver;

/**
 * The app's static helpers: the application context, views, the call and reminder
 * notifications, the daily games and horoscopes alarms, invites and the network state.
 */
public final class AppUtils {
    /** Id of the incoming-call notification. */
    public static final int CALL_NOTIFICATION_ID = 1001;

    private static final long[] VIBRATE_PATTERN = {0L, 1000L, 1000L};

    private AppUtils() {
    }

    /** The running application, in which the app's screens, services and receivers all run. */
    public static Context getAppContext() {
        return GooglePlayApp.instance;
    }

    /** Phone verified: the signed-in user has a phone number. */
    public static boolean isVerified() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && user.getPhoneNumber() != null && !user.getPhoneNumber().isEmpty();
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The countdown text of a recording: whole seconds left, as mm:ss. */
    public static String formatCountdown(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view. */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Shares the app's invite text through the apps that can send it. */
    public static void sendContactInvite(Context context) {
        Intent chooser = inviteIntent(context);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** The invite text with the app's store link, offered to the apps that can send it. */
    public static Intent inviteIntent(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_message, context.getPackageName()));
        return Intent.createChooser(send, context.getString(R.string.invite_friends_title));
    }

    /** Opens the games or horoscopes screen; type is "type_games" or "type_horoscopes". */
    public static void openGamezop(Activity activity, String type) {
        Intent intent = new Intent();
        intent.setClassName(activity, "sk.talberel.videocall.activities.GamezopWebviewActivity");
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static long[] getVibratePattern() {
        return VIBRATE_PATTERN.clone();
    }

    /** Removes the incoming-call notification once the call is answered, declined or missed. */
    public static void dismissCallNotifications(Context context) {
        NotificationManagerCompat.from(context).cancel(CALL_NOTIFICATION_ID);
    }

    /** Posts an active reminder; a newer one of the same type replaces the older. */
    public static void showNotification(Context context, LocalNotification notification) {
        if (!notification.isActive()) {
            return;
        }
        PushNotifier.post(context, notification.getType().hashCode(), PushNotifier.builder(context,
                notification.getTitle(), notification.getMessage()).setContentIntent(PushNotifier.openApp(context, null)));
    }

    public static void scheduleGamesNotifications(Context context) {
        scheduleDaily(context, "type_games");
    }

    public static void scheduleHoroscopesNotifications(Context context) {
        scheduleDaily(context, "type_horoscopes");
    }

    /** Cancels the alarm of one type ("type_games" or "type_horoscopes"). */
    public static void cancelNotifications(Context context, String type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(gamesIntent(context, type));
    }

    private static void scheduleDaily(Context context, String type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, gamesIntent(context, type));
    }

    /** The games receiver's alarm of one type; the type is the action, which keeps them apart. */
    public static PendingIntent gamesIntent(Context context, String type) {
        Intent intent = new Intent(context, GamezopPushReceiver.class);
        intent.setAction(type);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
