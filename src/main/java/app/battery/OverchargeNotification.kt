/*
 * Builds and posts an ongoing notification saying battery or charging is being optimized, with a
 * tap action that opens the overcharge protection screen. onLocaleChanged rebuilds it. Strings are
 * read from resources on every build, so a rebuild after a locale change shows the new language.
 * DeviceProperties.isVariantDevice() picks both the title and the body text.
 */
package app.battery

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.actions.support.AppContextHelper
import app.battery2.NotificationTextHelper
import app.device.DeviceProperties
import app.format.NumberFormatter
import app.ripple.NotificationBase as ScheduleMode
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import locale.LocaleChangedReceiver
import locale.StartupTask

class OverchargeNotification(
    val context: Context,
    val localeChangedReceiver: LocaleChangedReceiver
) : ScheduleMode(context), StartupTask {

    override fun onLocaleChanged() {
        ValbeVexTimerLogger.log.debug("OverchargeProtection - LocaleChange - Notification - Locale changed, updating notification")
        // Posting again under the same id replaces the shown notification rather than adding a
        // second one.
        showNotification()
    }

    /**
     * 在状态栏显示通知
     */
    override fun showNotification() {
        ValbeVexTimerLogger.log.debug("OverchargeProtection - Notification - Show - Showing notification for overcharge protection")
        val resources = context.resources

        val builder = Notification.Builder(context, "SMART_BATTERY_RUNNING")
            .setContentTitle(if (DeviceProperties.isVariantDevice())
                resources.getString(R.string.charging_optimized)
            else
                resources.getString(R.string.battery_optimized))
            .setSmallIcon(R.drawable.ic_notification_battery)

        // 设置PendingIntent
        val application = AppContextHelper.getApplication()
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot across calls, and
        // FLAG_IMMUTABLE stops the receiving side from filling in or changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(application, ValbeVexOverchargeProtectionActivity::class.java).apply {
                // These flags bring an existing overcharge screen forward and clear what sits
                // above it, instead of stacking a new copy on each tap.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                action = "action_overcharge_protection_notification"
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Ongoing with auto-cancel off keeps the notification in place after it is tapped; the
        // expanded text is the keep-charge string formatted with 80.
        builder.setContentIntent(pendingIntent)
            .setOngoing(true)
            .setAutoCancel(false)
            .setColor(context.getColor(R.color.primaryActionColor))
            .setStyle(Notification.BigTextStyle().bigText(
                AppContextHelper.getApplication().getString(R.string.smart_battery_keep_charge_to, NumberFormatter.format(80))
            ))
            .setCategory(Notification.CATEGORY_ALARM)
            .setShowWhen(false)

        // The body text follows the same variant check as the title.
        NotificationTextHelper.applyText(builder, if (DeviceProperties.isVariantDevice()) {
            R.string.smart_battery_morething_notification_body
        } else {
            R.string.smart_battery_notification_body
        })

        val notification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)
        // Id 22 is fixed, so every call overwrites the previous notification.
        notificationManager.notify(22, notification)
    }
}
