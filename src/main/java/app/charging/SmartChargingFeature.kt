/*
 * Exposes a charging feature to the settings framework: it counts as enabled only when the
 * controller reports enabled and the repository reports prediction mode on, and as available
 * whenever the controller is ready. The controller and repository come from the application's
 * dependency component at construction. The "actions_oc" datastore is registered at the same time,
 * so that writeStatus can later read it back to report the toggle count, the enabled flag and each
 * StatsKey preference.
 */
package app.charging

import app.actions.support.AppContextHelper
import app.broadcast.CheckinPublisher
import app.schedule.JalviBexManager
import app.settings3.BaseFeature
import app.settings3.Prefs
import com.motorola.actions.core.ActionsApplication
import core.hibernation.ValbeVexController
import app.provider4.AppComponent

class SmartChargingFeature(application: ActionsApplication) : BaseFeature(application, "MOT_OPT_CHARGING", "1.3") {

    lateinit var valbeVexManager: ValbeVexController
    lateinit var valbeVexRepository: JalviBexManager

    init {
        val appComponent = (AppContextHelper.getActionsApplication().component as AppComponent)
        this.valbeVexManager = appComponent.valbeVexControllerProvider.get() as ValbeVexController
        this.valbeVexRepository = appComponent.jalviBexManagerProvider.get() as JalviBexManager
        // Registering under the same key that getKey returns lets writeStatus find these Prefs in
        // datastores; if the lookup yields null, the StatsKey loop is skipped.
        registerDatastore("actions_oc")
    }

    override fun getKey(): String {
        return "actions_oc"
    }

    override fun isEnabled(): Boolean {
        // Both conditions must hold: a ready, enabled controller with prediction mode off still
        // reports "0" in writeStatus.
        return valbeVexManager.isEnabled() && valbeVexRepository.isMayaPredictionModeEnabled()
    }

    override fun isAvailable(): Boolean {
        return valbeVexManager.isReady()
    }

    override fun writeStatus(
        checkinLogger: CheckinPublisher,
        datastoreName: String,
        timestamp: Long,
    ) {
        // Even when prefs is null, the "en" flag and "APKVER" are still written; only the per-key
        // values depend on prefs.
        val prefs = datastores["actions_oc"] as Prefs?
        app.settings3.CheckinState.putToggleCount(checkinLogger, prefs)
        val enabledState = if (isEnabled()) "1" else "0"
        checkinLogger.putString("en", enabledState)
        checkinLogger.putInt(301081719, "APKVER")
        if (prefs != null) {
            for (key in StatsKey.values()) {
                BaseFeature.putPrefValue(prefs, checkinLogger, key.prefKey)
            }
        }
    }
}
