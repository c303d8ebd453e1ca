/*
 * Shows or removes one ongoing, high-priority notification that mirrors a thermostat's alarm
 * state. paintAlarms runs on the IO dispatcher and checks isAlarmActive, then either builds and
 * posts the notification or cancels it. Both paths use the same fixed id, so repeated calls update
 * or remove a single notification rather than stacking new ones. The expanded text comes from
 * getNotificationBigTextStyle, which reuses the thermostat's alarm text, and a tap opens
 * SplashActivity.
 */
package eu.belrodex.client.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle

import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.view.activities.common.SplashActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationHelper(private val app: App) : INotificationHelper {

    /**
     * Shared by notify and cancel; if the two paths used different ids, a cleared alarm would
     * leave its notification on screen.
     */
    private val NOTIFICATION_ID_ALARM_ONGOING: Int = 10

    //refreshes alarms notification
    //remember its android ID needs to be constant, to refresh the same notification issue.
    override suspend fun paintAlarms(thermostat: Thermostat) {
        withContext(Dispatchers.IO) {
            val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (thermostat.isAlarmActive()) {
                val name: String = app.getString(R.string.app_name)
                val importance: Int = NotificationManager.IMPORTANCE_HIGH

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id and name are both the app name, and the builder below uses
                    // the same string as its channel id, so the two must match. On Android O and
                    // later, creating a channel that already exists with the same values does
                    // nothing, so repeating it on each call has no effect.
                    val channel = NotificationChannel(name, name, importance)
                    notificationManager.createNotificationChannel(channel)
                }

                var builder = NotificationCompat.Builder(app, name)
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                builder.priority = NotificationCompat.PRIORITY_HIGH
                builder.setCategory(NotificationCompat.CATEGORY_ALARM)
                // Ongoing and not auto-cancelled, so a tap does not dismiss it; it is removed by
                // the cancel in the else branch once the alarm clears.
                builder.setAutoCancel(false)
                builder.setOngoing(true)
                //led settings
                builder.setLights(app.resources.getColor(R.color.violet), 200, 1000)
                builder.setSmallIcon(R.drawable.ic_warning_png)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        app.resources,
                        R.drawable.ic_warning_png
                    )
                )
                builder.setContentTitle(app.resources.getString(R.string.problem_detected))
                builder.setContentInfo(thermostat.createTextForAlarms())
                builder.setStyle(getNotificationBigTextStyle(thermostat))
                val notification = builder.build()
                // Clears the defaults on the built notification, overriding the DEFAULT_ALL set on
                // the builder above.
                notification.defaults = 0
                // Handle what happen when notification is clicked
                val notificationIntent = Intent(app, SplashActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already at the top of the task
                // instead of starting another on top.
                notificationIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                val pendingIntent = PendingIntent.getActivity(
                    app, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                notification.contentIntent = pendingIntent
                notificationManager.notify(NOTIFICATION_ID_ALARM_ONGOING, notification)
            } else {
                notificationManager.cancel(NOTIFICATION_ID_ALARM_ONGOING)
            }
        }
    }

    private fun getNotificationBigTextStyle(thermostat: Thermostat): BigTextStyle {
        val bigTextStyle = BigTextStyle()
        bigTextStyle.setBigContentTitle(app.resources.getString(R.string.problem_detected))
        bigTextStyle.bigText(thermostat.createTextForAlarms())
        return bigTextStyle
    }
}
