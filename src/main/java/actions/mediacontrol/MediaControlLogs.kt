package actions.mediacontrol

import app.device.Logger2
import app.features.FeatureKey

/** Logger of MediaControlFeature; logCheck logs a check's result after its message. */
object ActionsLog {
    @JvmField
    val logger = Logger2(MediaControlFeature::class.java, FeatureKey.MEDIA_CONTROL.tag)

    @JvmStatic
    fun logCheck(message: String, result: Boolean, target: Any?) {
        logger.debug(message + result)
    }
}

/** Logger of VolumeKeyHandler and its receiver. */
object VolumeEventLog {
    @JvmField
    val logger = Logger2(VolumeKeyHandler::class.java, FeatureKey.MEDIA_CONTROL.tag)
}

/** Logger of MediaKeyDispatcher. */
object MediaKeyLog {
    @JvmField
    val logger = Logger2(MediaKeyDispatcher::class.java, FeatureKey.MEDIA_CONTROL.tag)
}
