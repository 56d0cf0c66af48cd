/*
 * Registers the flip-to-DND feature under the prefs key "actions_ftm", with type "MOT_FLIP_TO_DND"
 * and version "1.6". Its two collaborators come from the application component when the object is
 * constructed. Support and enabled state are passed straight to the flip-to-mute manager. On a
 * datastore update it records a checkin state built from support status and enabled source, then
 * writes every StatsKey stat into the registered prefs.
 */
package app.jallefen

import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.broadcast.CheckinPublisher
import app.feature.state.FlipToMuteController
import app.feature.state.FlipToMuteFeature
import app.provider4.AppComponent
import app.settings3.BaseFeature
import com.motorola.actions.core.ActionsApplication

class FlipToDndFtmFeature(application: ActionsApplication) : BaseFeature(application, FEATURE_TYPE, "1.6") {

    val flipToMuteFeatureManager: FlipToMuteFeature
    val ftmSettingsUpdater: FlipToMuteController

    init {
        // The key registered here is the same key onDatastoreUpdate later looks up in prefsByKey.
        // If the two differ, prefs is null and no stats are written.
        this.registerPrefsKey("actions_ftm")
        val component = AppContextHelper.getActionsApplication().appComponent
        this.ftmSettingsUpdater = component.ftmSettingsUpdaterProvider.get()
        this.flipToMuteFeatureManager = component.flipToMuteFeatureManagerProvider.get()
    }

    public override fun getFeatureKey(): String {
        return "actions_ftm"
    }

    public override fun isFeatureSupported(): Boolean = this.flipToMuteFeatureManager.isReady()

    public override fun isFeatureEnabled(): Boolean = this.flipToMuteFeatureManager.isEnabled()

    public override fun onDatastoreUpdate(publisher: CheckinPublisher?, datastoreName: String, version: Long) {
        val prefs = this.prefsByKey["actions_ftm"]
        val supported = this.isFeatureSupported()
        // This holds the enabled source for the FLIP_TO_DND key, whatever its name suggests, and
        // it is passed to putState as the third argument.
        val isSupportedChangeRequest = this.ftmSettingsUpdater.getEnabledSource(FeatureType.FLIP_TO_DND.key)
        app.settings3.CheckinState.putState(publisher, supported, isSupportedChangeRequest, prefs)
        // When prefs is null, putState has already run with null and the stat loop is skipped.
        prefs?.let {
            for (stat in StatsKey.values()) {
                BaseFeature.writeStat(it, publisher, stat.key)
            }
        }
    }

    companion object {
        private const val FEATURE_TYPE = "MOT_FLIP_TO_DND"
    }
}
