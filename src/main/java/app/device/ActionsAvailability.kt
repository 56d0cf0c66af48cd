package app.device

/**
 * Whether the gestures are offered on this device: they come with the Moto app, so they are
 * available while that app is installed and enabled.
 */
object ActionsAvailability {
    const val MOTO_PACKAGE = "com.motorola.moto"

    @JvmStatic
    fun isAvailable(): Boolean = PackageUtils.isAppEnabled(MOTO_PACKAGE)
}
