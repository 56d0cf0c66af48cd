/*
 * Posts and removes the ongoing battery protection notification under ID 23. showNotification
 * reads the protection mode through valbeVexManager's repository and the schedule mode from
 * preferences, picks the body text from them, and builds a notification that opens
 * JalviBexActivity when tapped. valbeVexManager must be assigned before the first show. A locale
 * change re-posts the notification so its strings follow the new locale, and dismissNotification
 * stops those callbacks so the notification does not come back.
 */
package app.battery

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import app.battery2.BatteryNotificationStyle
import app.welnolio.ProtectionMode
import app.welnolio.ScheduleType
import app.device.DeviceUtils
import app.preferences.PreferenceStore
import app.ripple.NotificationBase
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity
import core.hibernation.ValbeVexController
import androidx.core.app.NotificationManagerCompat
import locale.LocaleChangedReceiver
import locale.StartupTask
import java.util.Calendar

class JalviBexNotification(
    val context: Context,
    val localeChangedReceiver: LocaleChangedReceiver
) : NotificationBase(context), StartupTask {

    /**
     * Read by showNotification; if it is still unassigned when a show or a locale change runs,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var valbeVexManager: ValbeVexController

    override fun onLocaleChanged() {
        ValbeVexEventLogger.log.debug("Battery Protection - LocaleChange - Notification - Locale changed, updating notification")
        showNotification()
    }

    /*
        * Dismisses notification.
        */
    fun dismissNotification() {
        with(ValbeVexEventLogger.log) {
            debug("Battery Protection - Notification - Dismiss - Dismissing running notification for battery protection")
            localeChangedReceiver.unregister(this@JalviBexNotification)
            with(NotificationManagerCompat.from(context)) {
                // This is the same ID that showNotification passes to notify, so this call removes
                // exactly that notification.
                cancel(23)
            }
            debug("Battery Protection  - Notification - Dismiss - Battery protection notification dismissed")
        }
    }

    override fun showNotification() {
        with(ValbeVexEventLogger.log) {
            debug("Battery Protection - Notification - Show - Showing notification for battery protection")
            // The check uses this process's pid and uid; when permission is not granted the method
            // returns early, and any notification already shown stays as it was.
            if (context.checkPermission(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Process.myPid(),
                    Process.myUid(),
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            with(NotificationManagerCompat.from(context)) {
                // Any stored value other than 1 falls back to SMART, so 0, 2 and -1 all give
                // SMART.
                val protectionMode =
                    when (valbeVexManager.valbeVexRepository.getJalviBexMode()) {
                        0 -> ProtectionMode.SMART
                        1 -> ProtectionMode.SCHEDULED
                        else -> ProtectionMode.SMART
                    }
                val scheduleType: ScheduleType =
                    when (
                        PreferenceStore.readInt(
                            "com.motorola.actions_preferences",
                            0,
                            "battery_protection_schedule_mode",
                        )
                    ) {
                        0 -> ScheduleType.ALL_TIME
                        1 -> ScheduleType.RANGE
                        else -> ScheduleType.ALL_TIME
                    }
                // This stays the text for SMART mode and for SCHEDULED with ALL_TIME; only
                // SCHEDULED combined with RANGE replaces it.
                var formattedSchedule = context.resources.getString(R.string.smart_battery_protection_notification_command_text)
                if (protectionMode == ProtectionMode.SCHEDULED && scheduleType == ScheduleType.RANGE) {
                    // Only the end hour and minute of the stored range reach the text; the start
                    // is not shown.
                    val range =
                        valbeVexManager.valbeVexRepository.getJalviBexSchedule()
                    // The end time is built on the current Calendar, which keeps today's date and
                    // the current seconds. For example, an end of 07:30 set at 22:15:40 gives
                    // today's 07:30:40 in millis, and formatTimestamp turns that into the
                    // displayed text.
                    formattedSchedule = context.resources.getString(
                        R.string.smart_battery_scheduled_protection_notification_command_text,
                        DeviceUtils.formatTimestamp(
                            Calendar.getInstance().apply {
                                set(
                                    Calendar.HOUR_OF_DAY,
                                    range.endHour,
                                )
                                set(Calendar.MINUTE, range.endMinute)
                            }.timeInMillis,
                        ),
                    )
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated shows reuse and update
                // one PendingIntent for this activity; FLAG_IMMUTABLE keeps senders from changing
                // the intent.
                val intent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(
                            context,
                            JalviBexActivity::class.java,
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                // The notification is marked ongoing and not auto-cancelled, so a tap opens the
                // activity without removing it; the channel ID is the same one
                // OptimizedChargingNotification uses.
                val builder =
                    Notification.Builder(context, "SMART_BATTERY_RUNNING")
                        .setContentTitle(context.resources.getString(R.string.smart_battery_protection_notification_title))
                        .setContentText(formattedSchedule)
                        .setSmallIcon(R.drawable.moto_ic_notify_logo)
                        .setContentIntent(intent)
                        .setOngoing(true)
                        .setColor(context.getColor(R.color.primary_color))
                        .setAutoCancel(false)
                        .setCategory(Notification.CATEGORY_ALARM)
                        .setShowWhen(false)
                BatteryNotificationStyle.applyStyle(builder, R.string.smart_battery_protection_notification_title)
                val notification = builder.build()
                // Posting again under ID 23 replaces the existing notification instead of adding a
                // second one.
                notify(23, notification)
            }
        }
    }
}
