package app.device

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import app.actions.support.AppContextHelper
import java.util.Optional

/**
 * The Android settings the gestures read and write: device state in Settings.Global (zen mode,
 * provisioning, the gesture switches), the user's choices in Settings.Secure.
 */
object GestureSettings {
    @JvmField
    val logger = Logger2(GestureSettings::class.java, "")

    private val resolver: ContentResolver
        get() = AppContextHelper.getApplication().contentResolver

    /** A missing setting reads as 0. */
    @JvmStatic
    fun getInt(name: String): Int = Settings.Global.getInt(resolver, name, 0)

    @JvmStatic
    fun getSettingInt(name: String): Int = getInt(name)

    /** Empty when the setting was never written. */
    @JvmStatic
    fun findInt(name: String): Optional<Int> = try {
        Optional.of(Settings.Global.getInt(resolver, name))
    } catch (e: Settings.SettingNotFoundException) {
        logger.debug("Setting not found: $name")
        Optional.empty()
    }

    @JvmStatic
    fun getSettingUri(name: String): Optional<Uri> = Optional.ofNullable(Settings.Secure.getUriFor(name))

    @JvmStatic
    fun putValue(value: Int, name: String) {
        Settings.Secure.putInt(resolver, name, value)
    }

    @JvmStatic
    fun setBlockedApps(apps: String?) {
        Settings.Secure.putString(resolver, "actions_quick_screenshot_blocked_apps", apps)
    }

    /** The switches that tell the system which gestures the app handles. */
    object GestureFacade {
        @JvmStatic
        fun setInt(value: Int, name: String) {
            Settings.Global.putInt(resolver, name, value)
        }
    }
}
