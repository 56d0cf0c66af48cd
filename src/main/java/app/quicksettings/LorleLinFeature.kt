/*
 * Reports the feature's enabled and available state from LorleLinFeatureManager and writes its
 * check-in state through a CheckinPublisher. The constructor registers the preference set and
 * pulls both collaborators from the application component, and writeState later reads those same
 * registered prefs.
 */
package app.quicksettings

import app.broadcast.CheckinPublisher
import app.gesture.LorleLinFeatureManager
import app.gesture.ScreenshotAnalytics as LorleLinSettingsUpdater
import app.provider4.AppComponent
import app.actions.support.FeatureType
import app.settings3.BaseFeature
import app.settings3.CheckinState
import com.motorola.actions.core.ActionsApplication

class LorleLinFeature(application: ActionsApplication) :
    BaseFeature(application, "MOT_QUICK_SCREENSHOT", "1.2") {

    override fun getFeatureKey(): String =
        "actions_qs"

    private lateinit var lorleLinFeatureManager: LorleLinFeatureManager
    private lateinit var lorleLinSettingsUpdater: LorleLinSettingsUpdater

    init {
        // Uses the same key that getFeatureKey returns, which writeState uses to look the prefs
        // up.
        registerPrefs("actions_qs")
        val component = application.appComponent() as AppComponent
        lorleLinFeatureManager = component.lorleLinFeatureManagerProvider.get() as LorleLinFeatureManager
        lorleLinSettingsUpdater = component.lorleLinSettingsUpdaterProvider.get() as LorleLinSettingsUpdater
    }

    override fun isEnabled(): Boolean = lorleLinFeatureManager.isEnabled()

    override fun isAvailable(): Boolean = lorleLinFeatureManager.isReady()

    override fun writeState(publisher: CheckinPublisher?, datastoreName: String, dateInterval: Long) {
        // If no prefs are found, the enabled state is still written but no action prefs are
        // published.
        val prefs = registeredPrefs.get(getFeatureKey())
        CheckinState.putState(publisher, isEnabled(), lorleLinSettingsUpdater.getEnabledSource(true))
        prefs?.let {
            ScreenshotAction.values().forEach { action ->
                BaseFeature.publishPref(it, publisher, action.key)
            }
        }
    }
}
