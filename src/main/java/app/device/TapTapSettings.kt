package app.device

/**
 * The log of the settings helpers (UI version, engine version) and the tap-tap settings screens.
 */
object TapTapSettings {

    @JvmField
    val LOG = Logger2(TapTapSettings::class.java)

    @JvmField
    val logger = LOG
}
