/*
 * Decides whether lift-to-silence can and should run, and starts or stops LiftToSilenceService to
 * match. isReady checks device properties and two vendor sensors, and isEnabled adds the user
 * preference on top of it. initialize and activate both go through startService, which starts the
 * service only when the feature is enabled and the service is not already running. Starting and
 * stopping both refresh the lift-to-silence card priority and notify that its content changed.
 */
package welvarel

import android.content.Context
import android.content.Intent
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.ServiceController
import app.feature.state.FeatureProperty
import app.searchindex.SystemPropertiesReader
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import java.util.Locale

class WelvaRelFeatureManager(context: Context) : ToggleController {
    private val mContext: Context = context

    /**
     * The initial value comes from calling isEnabled() during construction, so building a manager
     * runs the full support check and logs its result.
     */
    var featureEnabled: Boolean by FeatureProperty(isEnabled(), 2, this)

    override fun initialize() {
        FeatureLog.log.debug("ServiceStart - Unlocked - Attempt")
        startService()
    }

    override fun activate() {
        FeatureLog.log.debug("ServiceStart - Locked - Attempt")
        startService()
    }

    // Method to verify Prerequisites for LTS to work
    override fun isReady(): Boolean {
        // Both vendor sensor types 65537 and 65538 must be present
        val result = (!DeviceProperties.isProductNamePrefixed("troika")
                && !DeviceProperties.isExcludedBrand()
                && (SystemPropertiesReader.getSystemProperty("ro.mot.android_one")
            .let { it == null || !it.lowercase(Locale.US).startsWith("true") }
                || DeviceProperties.isProductNamePrefixed("payton_fi"))
                && !DeviceProperties.isExcludedVariant()
                && DeviceUtils.getSensor(65537) != null
                && DeviceUtils.getSensor(65538) != null)
        // The android_one property passes when it is absent or does not start with true after
        // lowercasing. TRUE lowercases to true and fails unless the product name starts with
        // payton_fi, while troika products and excluded brands and variants fail outright.
        FeatureLog.log.debug("FeatureSupportCheck - Supported - $result")
        return result
    }

    override fun isEnabled(): Boolean {
        // Reads the LTS enabled preference, defaulting to the feature's default state
        val result = isReady()
                && PreferenceStore.getBoolean("ACTIONS_LTS_ENABLED", FeatureType.PICKUP_TO_STOP_RINGING.isEnabled)
        // Because isReady runs first, an unsupported device reports false without reading the
        // preference. When the preference is unset, its default is the feature type's enabled
        // flag.
        FeatureLog.log.debug("FeatureStatusCheck - Enabled - $result")
        return result
    }

    private fun startService() {
        FeatureLog.log.debug("FeatureStart - Start - Attempt")
        // Checking isServiceRunning first makes repeated initialize or activate calls start the
        // service at most once while it runs.
        if (isEnabled() && !DeviceUtils.isServiceRunning(mContext, LiftToSilenceService::class.java)) {
            val startIntent = Intent(mContext, LiftToSilenceService::class.java)
            ServiceController.startServiceSafely(startIntent) // Starting LiftToSilenceService
            CardPriorityManager.updateCardPriority("card_priority_lift_to_silence")
            CardPriorityManager.notifyContentChanged("actionscontainer/lift_to_silence")
            FeatureLog.log.debug("FeatureStart - StartService - Success")
        } else {
            FeatureLog.log.debug("FeatureStart - StartService - notRequired - Service already running or feature not enabled")
        }
    }

    override fun stop() {
        // The service is stopped only when the device passes isReady and the service is running;
        // otherwise only a log line is written.
        if (isReady() && DeviceUtils.isServiceRunning(mContext, LiftToSilenceService::class.java)) {
            FeatureLog.log.debug("ServiceStop - Stop - Attempt")
            mContext.stopService(Intent(mContext, LiftToSilenceService::class.java))
            CardPriorityManager.updateCardPriority("card_priority_lift_to_silence")
            CardPriorityManager.notifyContentChanged("actionscontainer/lift_to_silence")
        } else {
            FeatureLog.log.debug("ServiceStop - Stop - NotRequired - Service not running or feature not supported")
        }
    }
}
