/*
 * Watches one secure setting on the main thread and, on each change, copies the lift to unlock
 * feature's computed enabled state into its stored flag. Callers must call register first, since
 * nothing is observed until then.
 */
package mitetia

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.actions.support.AppContextHelper
import app.provider4.AppComponent

/**
 * Watches the lift to unlock setting ("property_lift_to_unlock"); a change made elsewhere (the
 * Settings app) is handed to the feature's enabled state.
 */
class FlashlightController(val context: Context) : ContentObserver(Handler(Looper.getMainLooper())) {
    var isRegistered = false

    fun register() {
        // The isRegistered flag makes repeated register calls add the observer only once.
        if (isRegistered) return
        // False for notifyForDescendants means only this exact setting URI triggers onChange.
        context.contentResolver.registerContentObserver(Settings.Secure.getUriFor(SETTING), false, this)
        isRegistered = true
        ObserverLogger.logger.debug("ObserverState - Registered")
    }

    override fun onChange(selfChange: Boolean) {
        // The feature object is fetched from its provider again on every change, not kept in a
        // field.
        val feature = (AppContextHelper.getActionsApplication().component as AppComponent)
            .miteTiaFeatureManagerProvider.get()
        val enabled = feature.isEnabled()
        ObserverLogger.logger.debug("ObserverState - Changed - enabled=$enabled")
        // The flag is written only when it differs from the value derived from the setting, so an
        // unchanged setting leaves it untouched.
        if (feature.featureEnabled != enabled) {
            feature.featureEnabled = enabled
        }
    }

    companion object {
        const val SETTING = "property_lift_to_unlock"
    }
}
