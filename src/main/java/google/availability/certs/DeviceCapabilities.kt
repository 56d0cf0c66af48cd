package google.availability.certs

import app.device.DeviceProperties

/**
 * Which battery features the device has. Devices of the special chipsets show battery protection
 * (one screen, one notification and the hibernation mode) in place of the separate overcharge
 * protection and optimized charging screens.
 */
object DeviceCapabilities {

    @JvmStatic
    fun isJalviBexSupported(): Boolean = DeviceProperties.isSpecialChipset()

    @JvmStatic
    fun useJalviBexActivity(): Boolean = isJalviBexSupported()

    @JvmStatic
    fun shouldUseJalviBex(): Boolean = isJalviBexSupported()

    @JvmStatic
    fun isHibernationSupported(): Boolean = isJalviBexSupported()

    /**
     * The battery controller follows the preference changes on every device.
     */
    @JvmStatic
    fun shouldObservePreferences(): Boolean = true

    /**
     * Devices before the optimized-charging wave keep persistent mode off unless it was chosen.
     */
    @JvmStatic
    val isDeviceLegacy: Boolean
        get() = !DeviceProperties.canUseSecurePlugIns

    /**
     * The device carries the charging certification that the tutorial texts mention.
     */
    @JvmStatic
    fun isCertified(): Boolean = isJalviBexSupported()
}
