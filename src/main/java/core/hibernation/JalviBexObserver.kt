/*
 * When the secure battery_protection_enabled value reads anything other than 1 after a change,
 * battery protection is turned off in three places in order: the settings store, the shared
 * preference, and ValbeVexController, which also drops both modes and cancels alarms. A change to
 * 1 is only logged. The observer keeps no state of its own beyond the registration flag.
 */
package core.hibernation

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import app.preferences.PreferenceStore
import app.schedule.BatteryModeLog
import app.schedule.JalviBexManager
import com.motorola.android.provider.MotorolaSettings
import common.MotorolaSettingsManager

/**
 * Reacts to changes of the secure battery_protection_enabled setting. ValbeVexController does
 * the registering and keeps isRegistered in step with it.
 */
class JalviBexObserver(
    val context: Context,
    private val repository: JalviBexManager,
    private val valbeVexManager: ValbeVexController
) : ContentObserver(null) {

    /**
     * Only ValbeVexController.initialize and stop set or clear this, never this class. It keeps
     * the same observer from being registered or unregistered twice.
     */
    var isRegistered = false

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val isMotorolaSettingsEnabled =
            MotorolaSettings.Secure.getInt(context.contentResolver, "battery_protection_enabled", 0) == 1
        JalviBexObserverLog.logger.debug("JalviBexObserver - On Change $uri, isMotorolaSettingsEnabled = $isMotorolaSettingsEnabled")
        if(isMotorolaSettingsEnabled == false) {
            BatteryModeLog.logger.debug("SetJalviBexEnabled - false")
            MotorolaSettingsManager.setJalviBexEnabled(false)
            PreferenceStore.putBoolean("battery_protection_enabled", false)
            valbeVexManager.setJalviBexEnabled(false)
            JalviBexObserverLog.logger.debug("JalviBexObserver - Feature disabled based on settings change")
        }
    }

}
