/*
 * Reacts to system power-save broadcasts by showing or removing an ad-battery notification.
 * onReceive filters for the power-save action and calls handlePowerSaveMode. That method reads the
 * current mode from PowerManager instead of the intent. When power save is on, it registers the
 * shared AdBatteryReceiverHolder receiver for the notification's two action broadcasts, unless
 * already registered or the user opted out. It then posts an ongoing notification with "got it"
 * and "don't show again" actions, unless the user opted out. When power save is off, it cancels
 * that notification by ID and unregisters the shared receiver.
 */
package norretec

import adbattery.AdBatteryNotification
import adbattery.AdBatteryNotificationReceiver
import adbattery.AdBatteryReceiverHolder
import adbattery.NotificationActionFactory
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.features.FeatureKey
import com.motorola.actions.R
import compat.ReceiverRegistration
import notification.NotificationChannelHelper
import app.preferences.PreferenceStore as Preferences
import app.actions.support.AppContextHelper
import app.device.Logger2 as Logger
import util.Notifications

class PowerSaveReceiver(val context: Context) : BroadcastReceiver() {

    var receiverRegistered = false

    /**
     * Fetched once on first use. The safe cast yields null rather than throwing if the service is
     * not a PowerManager.
     */
    val powerManager: PowerManager? by lazy {
        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    fun handlePowerSaveMode() {
        // A missing PowerManager counts as power save off, which takes the cancel-and-unregister
        // branch.
        val isPowerSaveMode = this.powerManager?.isPowerSaveMode ?: false
        log.debug(
            "NorreTec - PowerSaveModeChange - Handled - isPowerSaveMode ${isPowerSaveMode}"
        )
        if (isPowerSaveMode) {
            val adBatteryReceiver = AdBatteryReceiverHolder.instance
            val shouldNotShowAgain = Preferences.getBoolean(
                "com.motorola.actions_preferences",
                "should_not_show_again_ad_battery_notification",
                false
            )
            val receiverLog = AdBatteryNotificationReceiver.logger
            receiverLog.debug(
                "Attempting to register receiver. Currently registered: ${adBatteryReceiver.isRegistered}, Should not show again: $shouldNotShowAgain"
            )
            // The isRegistered flag on the shared holder prevents a second registration on
            // repeated power-save events. It is set only after register returns.
            if (!adBatteryReceiver.isRegistered && !shouldNotShowAgain) {
                val filter = IntentFilter().apply {
                    addAction(ACTION_AD_BATTERY_NOTIFICATION_GOT_IT)
                    addAction(ACTION_AD_BATTERY_NOTIFICATION_DONT_SHOW_AGAIN)
                }
                // Registration uses the application context, not the context passed to this
                // receiver, so it is not tied to the caller's lifetime.
                ReceiverRegistration.register(
                    AppContextHelper.getActionsApplication(),
                    adBatteryReceiver,
                    filter,
                    null
                )
                adBatteryReceiver.isRegistered = true
                receiverLog.debug("Receiver registered successfully")
            } else {
                receiverLog.debug("Receiver not registered due to existing state or preferences.")
            }

            val notificationLog = AdBatteryNotification.logger
            notificationLog.debug("showNotification - Checking if notification should be shown")
            // The opt-out preference is read again here, so whether the notification is shown does
            // not depend on which registration branch ran above.
            val shouldNotShowAgain1 = Preferences.getBoolean(
                "com.motorola.actions_preferences",
                "should_not_show_again_ad_battery_notification",
                false
            )
            if (shouldNotShowAgain1) {
                notificationLog.debug("showNotification - Notification will not be shown - user opted out")
            } else {
                val context = AppContextHelper.getActionsApplication()
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                val gotitResponse = context.getString(R.string.ad_battery_notification_gotit_response)
                // Each action uses one of the two action strings added to the filter above, which
                // keeps the notification actions and the registered receiver in step.
                val actionGotIt = NotificationActionFactory.createAction(
                    ACTION_AD_BATTERY_NOTIFICATION_GOT_IT,
                    29,
                    gotitResponse
                )

                val dontShowAgainResponse =
                    context.getString(R.string.ad_battery_notification_dont_show_again_response)
                val actionDontShowAgain = NotificationActionFactory.createAction(
                    ACTION_AD_BATTERY_NOTIFICATION_DONT_SHOW_AGAIN,
                    30,
                    dontShowAgainResponse
                )

                // setOngoing means the user cannot swipe the notification away, so the cancel in
                // the power-save-off branch is what removes it.
                val builder =
                    Notification.Builder(context, "GENERAL")
                        .setColor(context.resources.getColor(R.color.PopUP_unselect_border, null))
                        .setContentTitle(context.getString(R.string.ad_battery_notification_title))
                        .setContentText(
                            AppContextHelper.getActionsApplication().getString(
                                R.string.ad_battery_notification_text
                            )
                        )
                        .setSmallIcon(R.drawable.ic_notification_power_save)
                        .setStyle(Notification.BigTextStyle())
                        .addAction(actionGotIt)
                        .addAction(actionDontShowAgain)
                        .setOngoing(true)
                        .setShowWhen(false)
                NotificationChannelHelper.setChannel(
                    builder,
                    R.string.NOTIFICATION_CHANNEL_GENERIC_ALERTS
                )
                notificationLog.debug("showNotification - Notification ready, displaying it now")

                // A fixed ID makes a repeated post replace the existing notification, and lets the
                // cancel below find it. A null NotificationManager skips posting silently.
                notificationManager?.notify(AD_BATTERY_NOTIFICATION_ID, builder.build())
            }
        } else {
            // Leaving power save both removes the notification and unregisters the shared
            // receiver.
            Notifications.cancel(AD_BATTERY_NOTIFICATION_ID)
            AdBatteryReceiverHolder.instance.unregister()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Null intents and any other action are ignored.
        if (intent != null && POWER_SAVE_MODE_CHANGED == action) {
            log.debug("NorreTec - PowerSaveModeChange - Received - Action $action")
            handlePowerSaveMode()
        }
    }

    companion object {
        @JvmField
        val log =
            Logger(
                PowerSaveReceiver::class.java,
                FeatureKey.ATTENTIVE_DISPLAY.tag
            )

        private const val POWER_SAVE_MODE_CHANGED = "android.os.action.POWER_SAVE_MODE_CHANGED"
        private const val ACTION_AD_BATTERY_NOTIFICATION_GOT_IT =
            "com.motorola.actions.ACTION_AD_BATTERY_NOTIFICATION_GOT_IT"
        private const val ACTION_AD_BATTERY_NOTIFICATION_DONT_SHOW_AGAIN =
            "com.motorola.actions.ACTION_AD_BATTERY_NOTIFICATION_DONT_SHOW_AGAIN"
        private const val AD_BATTERY_NOTIFICATION_ID = 17
    }
}
