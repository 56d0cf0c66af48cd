package app.audio

import app.device.Logger2

/**
 * Holds the logger AlarmMuter writes to.
 */
object FlashlightController {
    @JvmField
    val logger = Logger2(AlarmMuter::class.java, "")
}
