package adbattery

import app.device.Logger2
import app.features.FeatureKey
import norretec.PowerSaveReceiver

/**
 * Logs for posting the battery-saver notification.
 */
object AdBatteryNotification {
    @JvmField
    val logger = Logger2(PowerSaveReceiver::class.java, FeatureKey.ATTENTIVE_DISPLAY.tag)
}
