package device

import app.actions.support.AppContextHelper
import app.device.DeviceProperties
import app.device.SystemUtils2
import com.motorola.actions.R

/** The look of the settings screens: version 5 or earlier. */
object UiVersion {
    @JvmStatic
    fun isV5(): Boolean = SystemUtils2.isVersion5()
}

/** The texts of the alternate brand, and the products whose texts override those too. */
object TextVariant {
    @JvmStatic
    fun isAlternate(): Boolean = DeviceProperties.isAlternateBrand()

    @JvmStatic
    fun hasOverride(): Boolean = DeviceProperties.isZuiDevice()
}

/** The display texts of the alternate brand. */
object DisplayVariant {
    @JvmStatic
    fun isAlternate(): Boolean = DeviceProperties.isAlternateBrand()
}

/** Devices whose three-finger gestures are the system's own (a swipe instead of a touch). */
object GestureConfig {
    @JvmStatic
    fun useAlternateGesture(): Boolean =
        AppContextHelper.getContext().packageManager.hasSystemFeature("com.motorola.three_finger_gesture")
}

/** The animation of the media-control tutorial. */
object MediaControlResources {
    @JvmField
    val animation: Int = R.raw.media_control_tutorial
}
