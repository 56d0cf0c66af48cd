package app.power

/**
 * Told by PowerConnectionReceiver when a charger is connected or disconnected; byAdaptiveCharging
 * is true when adaptive charging cut the power rather than the user unplugging.
 */
interface PowerConnectionListener {
    fun onPowerConnected()

    fun onPowerDisconnected(byAdaptiveCharging: Boolean)
}
