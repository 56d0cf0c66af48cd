/*
 * Reports the lift-to-silence feature to checkin under the "MOT_LIFT_TO_SILENCE" name. Both its
 * enabled and supported state come from the WelvaRelFeatureManager taken from the app component.
 * applyDatastoreUpdate first writes the enabled flag and its source, then writes each StatsKey
 * setting from the "actions_lts" prefs entry to the publisher.
 */
package app.instrument

import app.settings3.CheckinState
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.provider4.AppComponent
import app.broadcast.CheckinPublisher
import app.settings3.BaseFeature
import app.settings3.Prefs
import com.motorola.actions.core.ActionsApplication
import welvarel.WelvaRelFeature
import welvarel.WelvaRelFeatureManager

class WelvaRelSettings(application: ActionsApplication?) : BaseFeature(application, "MOT_LIFT_TO_SILENCE", "1.5") {
    val ltsSettingsUpdater: WelvaRelFeature
    val welvaRelFeatureManager: WelvaRelFeatureManager

    init {
        // This key must match the lookup in applyDatastoreUpdate and getDatastoreName, or the
        // settings entry comes back null.
        registerSetting("actions_lts")
        val component = AppContextHelper.getActionsApplication().appComponent() as AppComponent
        ltsSettingsUpdater = component.ltsSettingsUpdaterProvider.get()
        welvaRelFeatureManager = component.welvaRelFeatureManagerProvider.get()
    }

    override fun isEnabled(): Boolean {
        return welvaRelFeatureManager.isEnabled
    }

    /**
     * The feature counts as supported once the manager reports it is ready.
     */
    override fun isSupported(): Boolean {
        return welvaRelFeatureManager.isReady
    }

    override fun getDatastoreName(): String = "actions_lts"

    override fun applyDatastoreUpdate(publisher: CheckinPublisher?, datastoreName: String, lastCheckinTimestamp: Long) {
        val settingsEntry = settings["actions_lts"] as Prefs?
        val enabled: Boolean = isEnabled()
        // The enabled source is looked up under the pickup-to-stop-ringing key.
        val enabledSource = ltsSettingsUpdater.getEnabledSource(FeatureType.PICKUP_TO_STOP_RINGING.key)
        CheckinState.putState(publisher, enabled, enabledSource, settingsEntry)
        // The state is written even when no prefs entry exists, but the per-key settings are
        // written only when one exists.
        if (settingsEntry != null) {
            for (statsKey: StatsKey in StatsKey.values()) {
                putSetting(settingsEntry, publisher, statsKey.key)
            }
        }
    }
}
