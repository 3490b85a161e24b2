/*
 * Static helpers for platform calls: building the app's notification channels, tuning an
 * AudioTrack builder, and registering broadcast receivers with a permission or export flags. Each
 * registration helper passes its arguments straight to Context.registerReceiver.
 */
package app.schedule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioTrack;

import androidx.core.app.NotificationManagerCompat;



public abstract class NotificationChannels {

    public static void ensureInit() {
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. Changing a channel id creates a new
        // channel, and a channel made under the old id stays on the device.
        return new NotificationChannel("default_channel", "default", 4);
    }

    public static NotificationChannel createVideoCallChannel() {
        return new NotificationChannel("new_video_call_channel_3", "Video Calls", 4);
    }

    /**
     * Creates the app's notification channels, the default one and the one of incoming calls. A
     * channel that exists already keeps its settings.
     */
    public static void createNotificationChannels(NotificationManagerCompat manager) {
        manager.createNotificationChannel(createDefaultChannel());
        manager.createNotificationChannel(createVideoCallChannel());
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // The caller chooses the importance; this only builds the channel and does not register
        // it.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static AudioTrack.Builder setLowLatency(AudioTrack.Builder builder) {
        // Performance mode 1 is AudioTrack.PERFORMANCE_MODE_LOW_LATENCY; the same builder is
        // returned for chaining.
        return builder.setPerformanceMode(1);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding the billing permission can deliver to this receiver; the null
        // scheduler runs onReceive on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void registerUnexportedCallReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send to the receiver; the
        // next two helpers pass the same flag.
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerUnexportedSessionReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerUnexportedTaskReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter,4);
    }

    public static void registerUnexportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void registerFlaggedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }
}
