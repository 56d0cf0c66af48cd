package quickcapture

import app.device.SystemUtils2

/** Quick capture has a settings screen unless the device picks the camera by itself. */
object QuickCaptureConfig {
    @JvmStatic
    fun isConfigurable(): Boolean =
        !(SystemUtils2.getBooleanResource("config_quick_capture_automatic_camera").orElse(false) as Boolean)
}
