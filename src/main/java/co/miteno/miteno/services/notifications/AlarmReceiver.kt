package co.miteno.miteno.services.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notifications.NotificationHelper
import co.miteno.miteno.MiteNoApplication

/**
 * The inactivity reminders: [scheduleAlarm] sets an alarm for a time, and when it goes off this
 * receiver shows the reminder of its action (no trip tracked in two weeks, or in a month).
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_TWO_WEEK_INACTIVITY -> NotificationHelper.scheduleTwoWeekInactivity()
            ACTION_MONTH_INACTIVITY -> NotificationHelper.scheduleMonthInactivity()
        }
    }

    companion object {
        const val ACTION_TWO_WEEK_INACTIVITY = "co.miteno.miteno.action.TWO_WEEK_INACTIVITY"
        const val ACTION_MONTH_INACTIVITY = "co.miteno.miteno.action.MONTH_INACTIVITY"

        /**
         * Sets (or moves) the alarm of this action to [triggerAtMillis], wall-clock time. One alarm
         * per action, so scheduling again replaces the earlier one.
         */
        @JvmStatic
        fun scheduleAlarm(triggerAtMillis: Long, action: String) {
            val context = MiteNoApplication.getApplication()
            val intent = Intent(context, AlarmReceiver::class.java).setAction(action)
            val pendingIntent = PendingIntent.getBroadcast(
                context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent)
        }
    }
}
