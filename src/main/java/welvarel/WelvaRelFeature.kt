/*
 * Exposes the lift-to-silence toggle as a FeatureBase. Support comes from
 * WelvaRelFeatureManager.isReady, the enabled state comes from FeatureType.PICKUP_TO_STOP_RINGING,
 * and setEnabled writes the new state into the manager's featureEnabled after updating DND state
 * and the enable source. The first enable, tracked by the lts_already_enabled preference, also
 * records whether the FDN experience was still pending at that moment.
 */
package welvarel

import app.actions.support.FeatureType
import discovery.FdnExperience
import app.feature.FeatureBase
import app.features.FeatureKey
import app.features.FeatureManager
import app.instrument.LtsInstrumentation
import app.preferences.PreferenceStore

class WelvaRelFeature(welvaRelFeatureManager: WelvaRelFeatureManager) : FeatureBase() {
    private val mFeatureManager = welvaRelFeatureManager

    private var mFeatureFirstEnable: Boolean

    /**
     * Read once at construction, and cleared once the first enable has been recorded.
     */
    init {
        mFeatureFirstEnable = !PreferenceStore.getBooleanFrom("com.motorola.actions_preferences", "lts_already_enabled", false)
    }

    override fun isEnabled(): Boolean {
        return FeatureType.PICKUP_TO_STOP_RINGING.isEnabled
    }

    override fun getEnableSourceKey(): String {
        return "actions_lts_enable_source"
    }

    override fun isFeatureSupported(): Boolean {
        return mFeatureManager.isReady()
    }

    override fun setEnabled(source: String?, enable: Boolean) {
        val featureKey = FeatureKey.PICKUP_TO_STOP_RINGING
        FeatureBase.setDndState(featureKey, enable)
        setEnabledSource(source, enable)
        // Disabling only clears the manager's flag; the first-enable field and the preference stay
        // as they are.
        if (!enable) {
            FeatureLog.log.debug("FeatureDisable - Disable - Attempt")
            mFeatureManager.featureEnabled = false
        } else {
            if (mFeatureFirstEnable) {
                val activeFeatureList = FeatureManager.getInstance().getFdnExperiences()
                // When no FDN experience is registered for this key nothing is recorded, yet the
                // first enable is still marked as done below.
                val fdnExperience = activeFeatureList.get(featureKey) as FdnExperience?
                if (fdnExperience != null) {
                    // Records whether the first enable happened before the FDN experience was completed
                    val fdnPending = !fdnExperience.isCompleted() && !fdnExperience.isExperienceCompleted()
                    val config = LtsInstrumentation.getConfig()
                    // Holding the config lock keeps createBundle, putBoolean and record together, so
                    // another writer on the same config cannot record in between.
                    synchronized(config) {
                        val record = config.createBundle("1.4")
                        record.putBoolean("en_b_fdn", fdnPending)
                        config.record(record)
                    }
                }
                // Setting the preference and the field together makes every later enable skip the
                // recording, in this instance and in any instance built after it.
                PreferenceStore.putBoolean("lts_already_enabled", true)
                mFeatureFirstEnable = false
            }
            FeatureManager.getInstance().onFeatureEnabled(featureKey)
            FeatureLog.log.debug("FeatureEnable - Enable - Attempt")
            mFeatureManager.featureEnabled = true
        }
    }

    /**
     * Always goes through setEnabled with source m and returns 1, whatever the value.
     */
    override fun resolveValue(value: Boolean): Int {
        setEnabled("m", value)
        return 1
    }
}
