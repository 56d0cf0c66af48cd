/*
 * Adapts BelneTraFeatureManager to FeatureBase: support and enabled state come straight from the
 * manager. setEnabled stores the enable source, restarts the delay, toggles the manager, and
 * counts a toggle metric only when the status differs from the last one it saw.
 */
package app.flash

import app.actions.support.FeatureType
import app.feature.FeatureBase
import flashlight.metrics.FlashlightTimer
import logging.LogFormatter
import app.settings3.Prefs
import app.flash.ActivityTag.activityTag as cameraAvailabilityLogger

/**
 * Applies Flash on Chop toggles coming from the enable sources and records the toggle metrics.
 */
class BelneTraSettingsUpdater(
    val belneTraFeatureManager: BelneTraFeatureManager,
) : FeatureBase() {

    /**
     * Holds the last status seen by setEnabled, seeded from the manager at construction; it
     * decides whether a toggle is counted.
     */
    private var enabled = belneTraFeatureManager.isEnabled()

    override fun getEnableSourceKey() = "actions_foc_enable_source"

    override fun isEnabled(): Boolean {
        return belneTraFeatureManager.isEnabled()
    }
    override fun isFeatureSupported(): Boolean {
        return belneTraFeatureManager.isReady()
    }

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        cameraAvailabilityLogger.debug("toggleStatus, status = $status, sourceEnabled = $sourceEnabled, enableSourceKey = ${getEnableSourceKey()}")
        FeatureBase.restartFdndDelay(status)

        if (status) {
            belneTraFeatureManager.enableFeature()
        } else {
            belneTraFeatureManager.disableFeature()
        }

        // Record the FoC Toggle Event Metrics
        if (enabled != status) {

             // metrics
            LogFormatter.logBoolean("FOCSettingsUpdater - recordDailyToggleEvent: ", status, cameraAvailabilityLogger)

            // The class lock is taken before the store lock, so this increment is serialized with
            // any other block that holds either lock.
            synchronized(FlashlightTimer::class.java) {
                FlashlightTimer.logger.debug("Record FOC - Daily Toggle Event: $status")
                val metricsStore = FlashlightTimer.getMetrics()
                synchronized(metricsStore) {
                    (metricsStore.preferenceStores["actions_foc"] as Prefs).increment("num_tog")
                }
            }
            enabled = status
        }
    }

    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }
}
