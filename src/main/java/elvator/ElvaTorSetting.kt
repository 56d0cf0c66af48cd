/*
 * Adapts ElvaTorFeatureManager to FeatureBase. Support comes from the manager's isReady, and state
 * comes from its featureEnabled property. setEnabled records the change source first and then
 * writes featureEnabled on the manager. resolveValue routes every change through setEnabled with
 * source "m".
 */
package elvator

import app.actions.support.FeatureType
import app.feature.FeatureBase

class ElvaTorSetting(private val elvaTorFeatureManager: ElvaTorFeatureManager) :
    FeatureBase() {

    /**
     * State comes from the manager's featureEnabled property.
     */
    override fun isEnabled(): Boolean = elvaTorFeatureManager.featureEnabled

    /**
     * Key name handed to FeatureBase for storing where an enable change came from.
     */
    override fun getEnableSourceKey(): String = "actions_look_and_talk_enable_source"

    override fun isFeatureSupported(): Boolean = elvaTorFeatureManager.isReady()

    /** A change from the Moto app is applied as it comes, recorded with source "m". */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        // Returns 1 for both true and false status.
        return 1
    }

    override fun setEnabled(
        source: String?,
        enabled: Boolean
    ) {
        // The source is recorded before the flag changes, in both branches. The branches differ
        // only in their log text and the value written.
        setEnabledSource(source, enabled)
        if (!enabled) {
            with(elvaTorFeatureManager) {
                cameraLogger.debug("FeatureDisable - Action - disableFeature")
                featureEnabled = false
            }
        } else {
            with(elvaTorFeatureManager) {
                cameraLogger.debug("FeatureEnable - Action - enableFeature")
                featureEnabled = true
            }
        }
    }
}
