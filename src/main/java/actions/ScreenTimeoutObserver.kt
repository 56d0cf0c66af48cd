/*
 * On each content change, reads the screen-off timeout and fires discovery trigger 2 when it is
 * longer than the previous reading.
 */
package actions

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import app.actions.support.AppContextHelper
import app.screentimeout.ScreenTimeoutHelper

/**
 * Watches the screen-off timeout; a user who lengthens it is offered the attentive display
 * discovery (trigger 2).
 */
class ScreenTimeoutObserver(handler: Handler, private val discovery: TalriZaDiscovery) : ContentObserver(handler) {
    val context: Context = AppContextHelper.getActionsApplication()
    /**
     * -1 marks that no reading exists yet, so the first change only records the timeout.
     */
    var screenTimeout = -1

    override fun onChange(selfChange: Boolean) {
        val newTimeout = ScreenTimeoutHelper.getScreenTimeout(context)
        ScreenTimeoutObserverLogger.key.debug("Screen timeout changed from $screenTimeout to $newTimeout")
        // For example, 30000 to 60000 triggers, while a shorter or equal value does not.
        if (screenTimeout != -1 && newTimeout > screenTimeout) {
            discovery.onTriggered(2)
        }
        screenTimeout = newTimeout
    }
}
