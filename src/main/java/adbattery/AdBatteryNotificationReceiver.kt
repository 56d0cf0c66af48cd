/*
 * Handles the broadcasts sent by the battery-saver notification's buttons and tracks its own
 * registration. isRegistered is only ever cleared here, so the code that registers the receiver
 * has to set it for unregister to do anything.
 */
package adbattery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.features.FeatureKey
import app.preferences.PreferenceStore
import util.Notifications

/**
 * Handles the two actions of the battery-saver notification: "got it" removes the notification,
 * "don't show again" also stops it from being posted on later power save entries.
 */
class AdBatteryNotificationReceiver : BroadcastReceiver() {
    var isRegistered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        logger.debug("onReceive ${intent?.action}")
        // A null intent, or any other action, matches no branch and is ignored.
        when (intent?.action) {
            "com.motorola.actions.ACTION_AD_BATTERY_NOTIFICATION_GOT_IT" -> Notifications.cancel(AD_BATTERY_NOTIFICATION_ID)
            "com.motorola.actions.ACTION_AD_BATTERY_NOTIFICATION_DONT_SHOW_AGAIN" -> {
                PreferenceStore.putBoolean("should_not_show_again_ad_battery_notification", true)
                Notifications.cancel(AD_BATTERY_NOTIFICATION_ID)
            }
        }
    }

    fun unregister() {
        if (isRegistered) {
            try {
                AppContextHelper.getActionsApplication().unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                logger.errorWithThrowable("Unable to unregister receiver", e)
            } finally {
                // The flag is cleared in finally, so after a failed unregister a repeat call does
                // nothing instead of failing again.
                isRegistered = false
            }
        }
    }

    companion object {
        /**
         * Cancel only removes a notification that was posted under this id.
         */
        private const val AD_BATTERY_NOTIFICATION_ID = 17

        @JvmField
        val logger = Logger2(AdBatteryNotificationReceiver::class.java, FeatureKey.ATTENTIVE_DISPLAY.tag)
    }
}
