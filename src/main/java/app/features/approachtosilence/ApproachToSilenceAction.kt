/*
 * Enables or disables approach to silence by updating the DND state, the enable source and the
 * stored flag, then assigning the manager's featureEnabled, whose observer stops the service and
 * restarts it when enabled.
 */
package app.features.approachtosilence

import app.actions.support.FeatureType
import app.feature.FeatureBase
import app.features.FeatureKey
import app.preferences.PreferenceStore

class ApproachToSilenceAction(
    private val approachToSilenceFeatureManager: ApproachToSilenceFeatureManager
) : FeatureBase() {

    override fun isEnabled(): Boolean = approachToSilenceFeatureManager.featureEnabled

    override fun getEnableSourceKey(): String = "actions_ats_enable_source"

    override fun isFeatureSupported(): Boolean = approachToSilenceFeatureManager.isReady()

    /**
     * Enables or disables approach to silence and records the source of the change
     */
    override fun setEnabled(source: String, enabled: Boolean) {
        setDndState(FeatureKey.APPROACH_TO_SILENCE, enabled)
        setEnabledSource(source, enabled)
        // The flag the manager's isEnabled reads, stored before the manager restarts the service.
        PreferenceStore.putBoolean("ACTIONS_ATS_ENABLED", enabled)

        // Each branch assigns the property even if it already holds that value; the observer runs
        // on every assignment, so the service is stopped either way.
        if (!enabled) {
            ApproachLogger.log.debug("FeatureDisable - Action - Disabling feature")
            approachToSilenceFeatureManager.featureEnabled = false
        } else {
            ApproachLogger.log.debug("FeatureEnable - Action - Enabling feature")
            approachToSilenceFeatureManager.featureEnabled = true
        }
    }

    /**
     * Records the change with source "m" and returns 1 whatever the value.
     */
    public override fun resolveValue(newValue: Boolean): Int {
        setEnabled("m", newValue)
        return 1
    }
}
