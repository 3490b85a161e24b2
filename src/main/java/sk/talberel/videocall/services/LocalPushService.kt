/*
 * Receives alarm broadcasts keyed by a "type" extra and turns each one into a local notification,
 * a call to another notifier, or the cancelling of that reminder's own alarm once its condition
 * holds. The conditions are being unlocked, being premium, having visited the app lock, or having
 * verified numbers. The companion's setAlarm and cancelAlarm register and drop the repeating
 * alarms that send these broadcasts back to this receiver. Both build the PendingIntent from the
 * reminder's type and request code, so a cancel matches what was set. setAlarm cancels first, then
 * stores the reminder with its changed flag cleared, which keeps the premium and app-lock branches
 * from rescheduling on every delivery.
 */
package sk.talberel.videocall.services

import app.util.AppUtils
import app.schedule.NotificationChannels
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification.UpcomingCallNotifier
import push.PushNotifier
import com.recommended.videocall.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import preferences.AppPreferences
import sk.talberel.videocall.activities.GuideActivity
import sk.talberel.videocall.activities.PinActivity
import sk.talberel.videocall.models.LocalNotification

class LocalPushService : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a type string is ignored, and any type not matched below falls
        // through the when and does nothing.
        val type = intent.getStringExtra("type") ?: return

        when (type) {
            "unlock_video_call" -> {
                if (AppPreferences.isUnlocked()) {
                    // Builds a PendingIntent for this receiver under the unlock reminder's request
                    // code so the matching alarm can be cancelled. PendingIntent matching compares
                    // the request code and intent target, not extras, so the extra only mirrors
                    // how the alarm was built.
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val notificationIntent = Intent(context, LocalPushService::class.java)
                    notificationIntent.putExtra("type", type)
                    val alarmIntent = PendingIntent.getBroadcast(
                        context,
                        LocalNotification.RC_UNLOCK_VIDEO_CALL_REMINDER,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    alarmManager.cancel(alarmIntent)
                } else {
                    val notificationManager = NotificationManagerCompat.from(context)

                    // Opens GuideActivity directly unless a password is stored, in which case
                    // PinActivity is shown first and passed GuideActivity's class name as the
                    // activity to continue to.
                    var nextIntent = Intent(context, GuideActivity::class.java)
                    if (AppPreferences.getInstance().getString("password").isNotEmpty()) {
                        nextIntent = Intent(context, PinActivity::class.java)
                        nextIntent.putExtra("current_state", 2)
                        nextIntent.putExtra("next_activity_name", GuideActivity::class.java.name)
                    }
                    val title = context.getString(R.string.notification_unlock_global_text)
                    val stackBuilder = TaskStackBuilder.create(context)
                    // Adds the manifest-declared parent activities beneath the target, so Back
                    // from the notification lands inside the app.
                    stackBuilder.addNextIntentWithParentStack(nextIntent)

                    val flag =  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    // REQUEST_CODE_NONE is also the notification id below, so each new unlock
                    // notification replaces the previous one instead of stacking.
                    val pendingIntent = stackBuilder.getPendingIntent(REQUEST_CODE_NONE, flag)

                    val notification = NotificationCompat.Builder(context, "default_channel").apply {
                        setSmallIcon(R.drawable.notification_icon)
                        setContentTitle(context.getString(R.string.app_name))
                        setContentText(title)
                        setAutoCancel(true)
                        setContentIntent(pendingIntent)
                        priority = NotificationCompat.PRIORITY_HIGH
                        val styleBig = NotificationCompat.BigTextStyle()
                        styleBig.bigText(title)
                        setStyle(styleBig)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannels.createNotificationChannels(notificationManager)
                            setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                            // Relies on createNotificationChannels having registered
                            // "default_channel"; if it did not, getNotificationChannel returns
                            // null and the !! throws inside onReceive.
                            notificationManager.createNotificationChannel(notificationManager.getNotificationChannel("default_channel")!!)
                        }
                    }
                    // Nothing is posted when the user has turned notifications off, and the alarm
                    // is left running, so it tries again on the next delivery.
                    if (notificationManager.areNotificationsEnabled()) {
                        notificationManager.notify(REQUEST_CODE_NONE, notification.build())
                    }
                }
            }

            "share_screen" -> {
                AppUtils.showNotification(context, LocalNotification.shareScreenNotification())
            }

            "more_apps" -> {
                // This branch only cancels the alarm and shows nothing, so a "more_apps" delivery
                // stops its own reminder.
                val localNotification = LocalNotification.getByType(type)
                cancelAlarm(context, localNotification)
            }

            "verify_phone_number" -> {
                AppUtils.showNotification(context, LocalNotification.verifyPhoneNumberNotification())
            }

            "invite_friends" -> {
                PushNotifier.inviteFriends()
            }

            "invite_friends_reminder" -> {
                // Once any verified number is stored the reminder alarm is cancelled; until then
                // each delivery sends the invite again.
                if (!AppPreferences.getInstance().getString("verified_phone_numbers").isEmpty()) {
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val notificationIntent = Intent(context, LocalPushService::class.java)
                    notificationIntent.putExtra("type", type)
                    val alarmIntent = PendingIntent.getBroadcast(
                        context,
                        LocalNotification.RC_INVITE_FRIENDS_REMINDER,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    alarmManager.cancel(alarmIntent)
                } else {
                    PushNotifier.inviteFriends()
                }
            }

            "premium_membership" -> {
                val localNotification = LocalNotification.getByType(type)
                // Premium users get the alarm cancelled and no notification; others see it every
                // time the alarm fires.
                if (AppPreferences.isPremium()) {
                    cancelAlarm(context, localNotification)
                } else {
                    AppUtils.showNotification(context, localNotification)
                    // The alarm is registered again only when the reminder's timing was marked
                    // changed; setAlarm clears the flag, so later deliveries keep the existing
                    // schedule.
                    if (localNotification.isChanged) {
                        setAlarm(context, localNotification)
                    }
                }
            }

            "file_transfer" -> {
                AppUtils.showNotification(context, LocalNotification.fileTransferNotification())
            }

            "app_lock" -> {
                val localNotification = LocalNotification.getByType(type)
                if (AppPreferences.getInstance().contains("app_lock_visited")) {
                    cancelAlarm(context, localNotification)
                } else {
                    AppUtils.showNotification(context, localNotification)
                    if (localNotification.isChanged) {
                        setAlarm(context, localNotification)
                    }
                }
            }

            "scheduled_call_reminder" -> {
                // A missing id reads as 0 and is skipped along with any negative value.
                val id = intent.getLongExtra("id", 0L)
                if (id > 0) {
                    // The notifier runs on the IO dispatcher in a scope that nothing holds, so
                    // onReceive returns without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        val upcomingCallNotifier = UpcomingCallNotifier(context, id)
                        upcomingCallNotifier.show()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Shared as the request code of the unlock PendingIntent and as that notification's id.
         */
        const val REQUEST_CODE_NONE = 0

        /**
         * Sets the reminder's repeating alarm in place of its old one, at the timing it was given,
         * and stores the reminder as no longer changed. RemoteConfigListener sets a new reminder's
         * first alarm through it.
         */
        @JvmStatic
        fun setAlarm(context: Context, localNotification: LocalNotification) {
            // Clearing the old alarm first leaves at most one repeating alarm per reminder.
            cancelAlarm(context, localNotification)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, LocalPushService::class.java)
            intent.putExtra("type", localNotification.type)
            val pendingIntent =
                PendingIntent.getBroadcast(context, localNotification.requestCode + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val calendar = Calendar.getInstance()
            // A negative hour means no fixed time of day, so the first firing is one interval from
            // now. For example, an interval of 3600000 first fires an hour later.
            val triggerTime = if (localNotification.hour > -1) {
                // Whole days of triggerTime and interval are summed as a day offset. For example,
                // triggerTime 172800000 and interval 86400000 give 2 + 1 = 3 days ahead, and hour
                // and minute are then set on that date.
                calendar.add(Calendar.DATE, (localNotification.triggerTime / 86400000L).toInt() + (localNotification.interval / 86400000L).toInt())
                calendar.set(Calendar.HOUR_OF_DAY, localNotification.hour)
                calendar.set(Calendar.MINUTE, localNotification.minute)
                calendar.timeInMillis
            } else {
                System.currentTimeMillis() + localNotification.interval
            }
            // RTC_WAKEUP wakes the device at wall-clock time, and the same interval then spaces
            // each later repeat.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, localNotification.interval, pendingIntent)
            localNotification.isChanged = false
            // Persisting the cleared flag is what lets onReceive skip rescheduling on later
            // deliveries.
            LocalNotification.updateNotificationInPrefs(localNotification)
        }

        // Alarms use the notification's request code offset by 10.
        @JvmStatic
        fun cancelAlarm(context: Context, localNotification: LocalNotification) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, LocalPushService::class.java)
            intent.putExtra("type", localNotification.type)
            val pendingIntent =
                PendingIntent.getBroadcast(context, localNotification.requestCode + 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(pendingIntent)
        }
    }
}
