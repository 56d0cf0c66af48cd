package debugsettings

import app.device.Logger2

/** The debug menu's logger. */
object DebugSettingsLog {
    @JvmField
    val logger = Logger2(DebugSettingsLog::class.java, "")
}
