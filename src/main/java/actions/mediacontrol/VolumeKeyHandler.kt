/*
 * Ties volume-key handling to screen state through the ScreenStateCallbacks hooks. Screen off sets
 * the "actions_music_mode" secure setting to 1 and registers one lazily built VolumeEventReceiver
 * for the volume key action. Screen on sets the setting to 0 and unregisters that receiver. The
 * receiver's registered flag records which state applies, so repeated callbacks of the same kind
 * do not register or unregister twice.
 */
package actions.mediacontrol

import android.content.Context
import android.content.IntentFilter
import app.display.registerReceiverWithPermission
import app.valvitia.SharedHelpers
import app.keys.LazyUtils
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper
import screenstate.ScreenOnOffReceiver
import screenstate.ScreenStateCallbacks

class VolumeKeyHandler(
    private val context: Context,
    val screenOnOffReceiver: ScreenOnOffReceiver,
    private val mediaPlayerController: MediaKeyDispatcher
) : ScreenStateCallbacks {
    /**
     * One receiver instance is built on the first screen event and reused across every on/off
     * cycle.
     */
    private val volumeKeyReceiver = LazyUtils.createLazy { VolumeEventReceiver(context, mediaPlayerController) }

    companion object {
        @JvmStatic
        fun setMusicMode(enabled: Boolean) {
            // The setting is stored as an integer: true writes 1, false writes 0.
            val enabledInt = if (enabled) 1 else 0
            MotorolaSettings.Secure.putInt(AppContextHelper.getActionsApplication().contentResolver, "actions_music_mode", enabledInt)
            SharedHelpers.reportIntMessage("VolumeEventHandler - SetMusicMode - Executed - Music mode set to ", enabledInt, VolumeEventLog.logger)
        }
    }

    override fun onScreenOn() {
        VolumeEventLog.logger.debug("ScreenOn - Detected - Disabling music mode and unregistering receiver")

        setMusicMode(false)

        val receiver = volumeKeyReceiver.value

        // The flag guard makes a second screen-on in a row a no-op for the receiver, though music
        // mode is still written as 0.
        if (receiver.registered) {
            try {
                receiver.context.unregisterReceiver(receiver)

                VolumeEventLog.logger.debug("Unregister - Executed - Volume key receiver unregistered")
            }
            catch (exp: IllegalArgumentException) {
                VolumeEventLog.logger.errorWithThrowable("Unregister - Failed - Error unregistering receiver", exp)
            }
            finally {
                // Cleared even after a failed unregister, so the next screen-off registers the
                // receiver again.
                receiver.registered = false
            }
        }
    }

    override fun onScreenOff() {
        VolumeEventLog.logger.debug("ScreenOff - Detected - Enabling music mode and registering receiver")
        setMusicMode(true)

        val receiver = volumeKeyReceiver.value

        if (!receiver.registered) {
            val intentFilter = IntentFilter().apply {
                addAction("com.motorola.intent.action.VOLUME_KEY")
            }

            // Registers on the receiver's own context and passes the permission string along with
            // the filter.
            receiver.context.registerReceiverWithPermission(receiver,
                intentFilter,
                "android.permission.INTERNAL_SYSTEM_WINDOW")
            // Set only after the register call returns, so an exception there leaves the flag
            // false.
            receiver.registered = true

            VolumeEventLog.logger.debug("Register - Executed - Volume key receiver registered")
        }
    }

    /** The context and dispatcher a volume key receiver is made with (SwitchingProvider kind 17). */
    @JvmField
    val appContext: Context = context

    /**
     * The same dispatcher instance that was handed to the receiver.
     */
    @JvmField
    val mediaKeyDispatcher: MediaKeyDispatcher = mediaPlayerController
}
