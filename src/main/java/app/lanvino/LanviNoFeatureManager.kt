/*
 * Runs ApproachToAIService behind a toggle. The feature is ready when a given sensor exists, a
 * package is enabled and an activity resolves the activation intent; it is enabled when it is
 * ready and a stored preference is on. initialize and activate both call startServiceIfEnabled,
 * which starts the service only when it is enabled and not yet running. stop halts the service
 * when it is ready and running. Both paths then update the same card priority and container.
 */
package app.lanvino

import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.device.DeviceUtils
import app.device.PackageUtils as PackageChecker
import app.device.ServiceController
import app.feature.state.FeatureProperty
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager
import com.motorola.actions.features.approachtoai.ApproachToAIService

class LanviNoFeatureManager(private val context: Context) : ToggleController {

    override fun initialize() {
        LanviNoLog.logger.debug("FeatureStart - Action - startUnlocked")
        startServiceIfEnabled()
    }

    override fun activate() {
        LanviNoLog.logger.debug("FeatureStart - Action - startLocked")
        startServiceIfEnabled()
    }

    override fun isReady(): Boolean {
        val isSensorEnabled = DeviceUtils.hasSensor(65596)
        val isEldinAppEnabled = PackageChecker.isAppEnabled("com.motorola.uxcore")
        val intent = AiActivationIntents.eldinIntent
        // resolveActivity gives null when no activity handles the intent. This uses the
        // application context's package manager, not the constructor's context.
        val isIntentResolvable = intent.resolveActivity(AppContextHelper.getAppContext().packageManager) != null
        val isSupported = isSensorEnabled && isEldinAppEnabled && isIntentResolvable

        LanviNoLog.logger.debug(
            "Is sensor available = $isSensorEnabled, \n" +
            "Is Eldin available = $isEldinAppEnabled, \n" +
            "Is Eldin intent valid = $isIntentResolvable, \n" +
            "Is feature supported = $isSupported")

        return isSupported
    }

    override fun isEnabled(): Boolean {
        // isReady is checked first, so the preference is not read when the feature is unsupported.
        // The default comes from FeatureType when the key is unset.
        val isFeatureEnabled = isReady() && PreferenceStore.getBoolean(
            "ACTIONS_APPROACH_TO_AI_ENABLED",
            FeatureType.APPROACH_TO_AI.defaultEnabled
        )

        LanviNoLog.logger.debug("isFeatureEnabled = $isFeatureEnabled")

        return isFeatureEnabled
    }

    fun startServiceIfEnabled() {
        // These two values are only logged; the condition below queries both again.
        val serviceRunning = DeviceUtils.isServiceRunning(context, ApproachToAIService::class.java)
        val isFeatureEnabled = isEnabled()
        LanviNoLog.logger.debug("Is service running = $serviceRunning, is feature enabled = $isFeatureEnabled")

        // Checking that the service is not running keeps a second start request from being sent.
        if (isEnabled() && !DeviceUtils.isServiceRunning(context, ApproachToAIService::class.java)) {
            val intent = Intent(context, ApproachToAIService::class.java)
            ServiceController.startServiceSafely(intent)

            CardPriorityManager.prioritize("card_priority_approach_to_ai")
            CardPriorityManager.notifyContainerChanged("actionscontainer/approach_to_ai")
        }
    }

    /**
     * The initial value is computed once at construction by calling isEnabled(). Later reads and
     * writes go through FeatureProperty.
     */
    var featureEnabled: Boolean by  FeatureProperty(
        isEnabled(),
        9,
        this
    )

    override fun stop() {
        val serviceRunning = DeviceUtils.isServiceRunning(context, ApproachToAIService::class.java)
        val isSupported = isReady()
        LanviNoLog.logger.debug("Is service running = $serviceRunning, is featureSupported = $isSupported")

        // This is gated on isReady rather than isEnabled, so a running service is still stopped
        // after the preference is turned off.
        if (isReady() && DeviceUtils.isServiceRunning(context, ApproachToAIService::class.java)) {
            LanviNoLog.logger.debug("stop")
            val intent = Intent(context, ApproachToAIService::class.java)
            // Stopping uses context.stopService directly, while starting goes through
            // ServiceController.
            context.stopService(intent)
            CardPriorityManager.prioritize("card_priority_approach_to_ai")
            CardPriorityManager.notifyContainerChanged("actionscontainer/approach_to_ai")
        }
    }
}
