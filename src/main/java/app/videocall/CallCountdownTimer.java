/*
 * Counts down in one-second ticks and, by the type given at construction, drives one of two
 * targets. Type 0 shows mm:ss on a CallViewModel's timeText and hangs the call up at zero. Any
 * other type writes the formatted remaining time to a VideoMessageActivity's timer text and tells
 * that screen when time is up.
 */
package app.videocall;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import sk.talberel.videocall.activities.VideoMessageActivity;
import app.util.AppUtils;

public final class CallCountdownTimer extends CountDownTimer {

    public final int type;
    public final Object target;

    public CallCountdownTimer(Object target, long millisInFuture, int type) {
        super(millisInFuture, 1000L);
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                ((CallViewModel) this.target).hangUp();
                break;
            default:
                VideoMessageActivity videoMessageActivity = (VideoMessageActivity) target;
                videoMessageActivity.onCountdownFinished();
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0:
                long seconds = millisUntilFinished / 1000;
                // Only show the remaining time during the last 30 minutes
                if (seconds <= 1800) {
                    Locale locale = Locale.US;
                    String format = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)}, 2));
                    ((CallViewModel) target).timeText.postValue(format);
                    break;
                }
                break;
            default:
                ((TextView) ((VideoMessageActivity) target).binding.timerText).setText(AppUtils.formatCountdown((int) millisUntilFinished));
                break;
        }
    }
}
