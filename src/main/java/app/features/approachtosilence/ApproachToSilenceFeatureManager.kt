/*
 * Runs ApproachToSilenceService according to device support and a stored preference. Support comes
 * from a single sensor check, and enabled means both supported and the preference set. initialize
 * and activate both start the service only when it is enabled and not yet running. Assigning
 * featureEnabled always stops the service first and then starts it again only if enabled, and both
 * stop and start refresh the card priority and route.
 */
package app.features.approachtosilence

import android.content.Context
import android.content.Intent
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.device.DeviceUtils
import app.device.ServiceController
import logging.LogFormatter
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService
import kotlin.properties.Delegates

class ApproachToSilenceFeatureManager(val context: Context) : ToggleController {

    /**
     * The start value is read once at construction. Because startServiceIfNeeded checks
     * isEnabled() again, a true assignment starts the service only if the stored preference also
     * reads true.
     */
    private val featureEnabledState = Delegates.observable(isEnabled()) { _, _, enabled ->
        stop()
        if (enabled) {
            startServiceIfNeeded()
        }
    }

    var featureEnabled by featureEnabledState

    /**
     *  Starts the feature in unlocked state
     */
    override fun initialize() {
        ApproachLogger.log.debug("FeatureStart - Action - Starting feature in unlocked state")
        startServiceIfNeeded()
    }

    /**
     *  Starts the feature in locked state
     */
    override fun activate() {
        ApproachLogger.log.debug("FeatureStart - Action - Starting feature in locked state")
        startServiceIfNeeded()
    }

    override fun isReady(): Boolean {
        // Sensor type the feature depends on
        val isFeatureSupported: Boolean = DeviceUtils.hasSensor(65596)
        LogFormatter.logWithFlag(
            "FeatureSupportCheck - State - isFeatureSupported = ",
            isFeatureSupported,
            ApproachLogger.log,
        )
        return isFeatureSupported
    }

    /**
     * Tells if the feature is enabled. Returns false if feature is not supported
     */
    override fun isEnabled(): Boolean {
        // On an unsupported device this is false whatever the preference says; the preference
        // falls back to FeatureType.APPROACH_TO_SILENCE.isChecked.
        val featureEnabled = isReady() &&
            PreferenceStore.getBoolean("ACTIONS_ATS_ENABLED", FeatureType.APPROACH_TO_SILENCE.isChecked)
        LogFormatter.logWithFlag(
            "FeatureStateCheck - State - isFeatureEnabled = ",
            featureEnabled,
            ApproachLogger.log,
        )
        return featureEnabled
    }

    /*
        * Starts the service if the feature is enabled and the service is not running yet
        */
    private fun startServiceIfNeeded() {
        val context: Context = this.context
        val serviceNotRunning: Boolean =
            !DeviceUtils.isServiceRunning(context, ApproachToSilenceService::class.java)
        // Both conditions are needed, so repeated initialize or activate calls issue no second
        // start while the service runs.
        if (isEnabled() && serviceNotRunning) {
            ApproachLogger.log.debug("FeatureStart - Action - Starting service")
            ServiceController.startServiceSafely(Intent(context, ApproachToSilenceService::class.java))
            CardPriorityManager.setPriority("card_priority_approach_to_silence")
            CardPriorityManager.setRoute("actionscontainer/approach_to_silence")
        } else {
            ApproachLogger.log.debug("FeatureStart - State - Feature is not enabled or service is already running")
        }
    }

    override fun stop() {
        // Checks support rather than enabled, so a running service is still stopped after the
        // preference is turned off.
        if (isReady() &&
            DeviceUtils.isServiceRunning(context, ApproachToSilenceService::class.java)
        ) {
            ApproachLogger.log.debug("FeatureStop - Action - Stopping feature")
            context.stopService(Intent(context, ApproachToSilenceService::class.java))
            CardPriorityManager.setPriority("card_priority_approach_to_silence")
            CardPriorityManager.setRoute("actionscontainer/approach_to_silence")
        } else {
            ApproachLogger.log.debug("FeatureStop - State - Feature not supported or service not running")
        }
    }
}
