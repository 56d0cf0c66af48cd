/*
 * Posts the ongoing optimized charging notification under ID 21, with text built from the
 * repository's terminationTimeInMinutes. It carries two actions: charge now sends a broadcast,
 * limited to this app's package, with the action that ValbeVexReceiver's kind 0 branch handles,
 * and adjust charging opens ValbeVexOptimizedChargingActivity. Tapping the body opens
 * ValbeVexInformationActivity with extra_show_detail set. A locale change simply re-posts the
 * notification so every string is loaded again in the new locale.
 */
package app.battery

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import app.battery2.BatteryNotificationStyle
import app.device.DeviceUtils
import app.ripple.NotificationBase
import app.schedule.JalviBexManager
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity
import com.motorola.actions.ui.tutorial.valbevex.welcome.ValbeVexInformationActivity
import androidx.core.app.NotificationManagerCompat
import locale.LocaleChangedReceiver
import locale.StartupTask

class OptimizedChargingNotification(
    val context: Context,
    private val valbeVexRepository: JalviBexManager,
    val localeChangedReceiver: LocaleChangedReceiver
) : NotificationBase(context), StartupTask {

    override fun onLocaleChanged() {
        ValbeVexStateLogger.log.debug("OptimizedCharging - LocaleChange - Notification - Locale changed, updating notification")
        showNotification()
    }

    /**
     * The flags start the settings screen in a new task when needed and, with CLEAR_TOP, drop any
     * activities above an existing instance instead of stacking another copy.
     */
    private fun createOptimizedChargingIntent(): Intent =
        Intent(
            AppContextHelper.getApplication(),
            ValbeVexOptimizedChargingActivity::class.java,
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        }

    override fun showNotification() {
        with(ValbeVexStateLogger.log) {
            debug("OptimizedCharging - Notification - Show - Showing notification")
            with(NotificationManagerCompat.from(context)) {
                val notificationChargeNow = context.getString(R.string.action_charge_now)
                val intentChargeNow =
                    Intent("com.motorola.actions.valbevex.ACTION_DISABLE_SMART_BATTERY").apply {
                        `package` = AppContextHelper.getApplication().packageName
                        putExtra("MODE", 0)
                    }
                // Without FLAG_UPDATE_CURRENT, an existing matching PendingIntent is returned with
                // its old extras; that makes no difference here because MODE is always 0.
                val chargeNowPendingIntent =
                    PendingIntent.getBroadcast(
                        AppContextHelper.getApplication(),
                        0,
                        intentChargeNow,
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                // Both actions are built with a null icon, so only the title and the PendingIntent
                // are set.
                val chargeNowAction =
                    Notification.Action.Builder(
                        null,
                        notificationChargeNow,
                        chargeNowPendingIntent,
                    ).build()
                val notificationAdjustCharging = context.getString(R.string.action_adjust_my_charging)
                val intentAdjustCharging = createOptimizedChargingIntent()
                // Both getActivity calls use request code 0, but their intents name different
                // activities, so they do not match and stay separate PendingIntents.
                val adjustChargingPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        intentAdjustCharging,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                val adjustChargingAction =
                    Notification.Action.Builder(
                        null,
                        notificationAdjustCharging,
                        adjustChargingPendingIntent,
                    ).build()
                // The text shows terminationTimeInMinutes as set by the last accepted prediction
                // in ValbeVexReceiver.
                val builder =
                    Notification.Builder(context, "SMART_BATTERY_RUNNING")
                        .setContentTitle(context.resources.getString(R.string.smart_battery_optimized_charging_title))
                        .setContentText(
                            AppContextHelper.getApplication()
                                .getString(
                                    R.string.smart_battery_optimized_charging_subtitle_modified,
                                    DeviceUtils.formatDuration(valbeVexRepository.terminationTimeInMinutes),
                                ),
                        )
                        .setSmallIcon(R.drawable.moto_ic_notify_logo)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                0,
                                Intent(
                                    AppContextHelper.getApplication(),
                                    ValbeVexInformationActivity::class.java,
                                ).apply {
                                    // NO_HISTORY keeps the information screen out of the back
                                    // stack once the user leaves it; the other flags reuse an
                                    // existing task and instance.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                                    putExtra("extra_show_detail", true)
                                },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            ),
                        )
                        .addAction(adjustChargingAction)
                        .addAction(chargeNowAction)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setColor(context.getColor(R.color.primary_color))
                        .setCategory(Notification.CATEGORY_EVENT)
                        .setShowWhen(false)
                    // The style is applied to the builder before build() so the posted
                    // notification carries it.
                    BatteryNotificationStyle.applyStyle(builder, 2131952306)
                val notification = builder.build()
                // ID 21 differs from the battery protection notification's 23, so both can be
                // shown together on the shared channel; posting again replaces this one.
                notify(21, notification)
            }
        }
    }
}
