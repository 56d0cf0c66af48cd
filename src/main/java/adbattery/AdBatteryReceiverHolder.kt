package adbattery

/**
 * The one receiver of the battery-saver notification's actions.
 */
object AdBatteryReceiverHolder {
    @JvmStatic
    val instance = AdBatteryNotificationReceiver()
}
