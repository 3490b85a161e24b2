package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import sk.talberel.videocall.models.LocalNotification

/**
 * Sets the reminder of a scheduled call: at the call's date the app's reminder receiver
 * (LocalPushService) gets the type scheduled_call_reminder and the call's id, and shows the
 * upcoming call. One alarm per call: a call scheduled again replaces its alarm.
 */
object ScheduledCallAlarm {
    // The class name of the reminder receiver, LocalPushService.
    private const val RECEIVER = "sk.talberel.videocall.services.LocalPushService"

    @JvmStatic
    fun scheduleCall(context: Context, id: Long, date: Long) {
        val intent = Intent().setClassName(context, RECEIVER)
            .putExtra("type", LocalNotification.SCHEDULED_CALL_REMINDER)
            .putExtra("id", id)
        val pendingIntent = PendingIntent.getBroadcast(context, id.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date, pendingIntent)
    }
}
