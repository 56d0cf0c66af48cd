package mediacontrol

import app.device.Logger2
import app.features.FeatureKey
import com.motorola.actions.features.mediacontrol.MediaControlService
import actions.mediacontrol.VolumeKeyHandler

/** Logger of MediaControlService. */
object Logger3 {
    @JvmField
    val log = Logger2(MediaControlService::class.java, FeatureKey.MEDIA_CONTROL.tag)
}

/** Logger of VolumeKeyHandler, as MediaControlService logs its start and stop. */
object VolumeKeyHandlerLog {
    @JvmField
    val log = Logger2(VolumeKeyHandler::class.java, FeatureKey.MEDIA_CONTROL.tag)
}
