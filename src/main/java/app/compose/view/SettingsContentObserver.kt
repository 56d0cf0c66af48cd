package app.compose.view

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import app.actions.support.AppContextHelper
import app.content.ObserverHost
import app.device.SetupStateTracker

/**
 * One settings observer class serves several owners; kind picks what a change does and fixes the
 * type of target. Kind 2 (ObserverHost, zen_mode_config_etag) asks the host's handler to notify
 * its zen mode controllers (message 3). Kind 3 (SetupStateTracker, user_setup_complete) runs the
 * tracker's onChange once setup is complete, and then stops observing. The one-argument form
 * (the split screen manager's, on the main looper) has no change handling of its own.
 */
class SettingsContentObserver(
    val target: Any,
    handler: Handler?,
    val kind: Int
) : ContentObserver(handler) {

    constructor(target: Any) : this(target, Handler(Looper.getMainLooper()), 0)

    override fun onChange(selfChange: Boolean) {
        when (kind) {
            2 -> {
                val host = target as ObserverHost
                val message = host.handler.obtainMessage()
                message.what = 3
                host.handler.sendMessage(message)
            }
            3 -> {
                val tracker = target as SetupStateTracker
                if (SetupStateTracker.isSetupComplete()) {
                    AppContextHelper.getAppContext().contentResolver.unregisterContentObserver(this)
                    tracker.onChange.run()
                }
            }
        }
    }
}
