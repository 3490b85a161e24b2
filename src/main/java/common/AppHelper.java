package common;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.util.AppUtils;

/**
 * Window insets of the app's edge-to-edge screens, and the one-time games alarm.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /** Pads the view by the status bar's height, for a bar drawn under it. */
    public static void applyTopInset(View view) {
        int top = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    /** Pads the view by the navigation bar's height, for content drawn above it. */
    public static void applyBottomInset(View view) {
        int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + bars.bottom);
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    /** Sets a one-time alarm that delivers the type ("type_choose", ...) to the games receiver. */
    public static void setGamesAlarm(Context context, long triggerAtMillis, String type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, AppUtils.gamesIntent(context, type));
    }
}
