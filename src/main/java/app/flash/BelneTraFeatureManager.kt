/*
 * Controls the Flash on Chop gesture service. isReady combines a cached hardware check with the
 * release channel, and isEnabled adds the stored preference on top. startFeatureService and stop
 * launch or halt FlashOnChopService only when the device is ready. Writing featureEnabled,
 * directly or through enableFeature and disableFeature, saves the preference and then starts or
 * stops the service, and each start or stop that actually happens also resets and sets the card
 * priority keys.
 */
package app.flash

import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.device.DeviceUtils
import app.device.ReleaseChannel
import app.device.ServiceController
import app.taptap.CardPriorityManager
import app.flash.BelneTraTag.belneTraTag
import app.camera.TorchStateCallback.LOG as flashAvailabilityLogger
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService
import logging.LogFormatter
import app.preferences.PreferenceStore
import kotlin.properties.Delegates

/**
 * This class is responsible for managing all aspects of the Feature Flash on Chop
 */
class BelneTraFeatureManager(private val context: Context) : ToggleController {
    override fun initialize() {
        belneTraTag.debug("StartUnlocked")
        startFeatureService()
    }

    override fun activate() {
        belneTraTag.debug("StartLocked")
        startFeatureService()
    }

    /** The camera flash has to be supported in the device hardware. **/
    private var cachedSupported: Boolean? = null
    override fun isReady(): Boolean {
        // only lookup the flag if we did not check yet.
        val supported = cachedSupported ?: run {
            val appContext = AppContextHelper.getActionsApplication()
            // The device needs both the camera flash system feature and
            // DeviceUtils.hasSensor(65546). Without the feature, the sensor is never queried.
            val available = if (appContext.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                DeviceUtils.hasSensor(65546)
            } else {
                false
            }
            flashAvailabilityLogger.debug("AvailabilityCheck - ".plus(if (available) "Available" else "Not Available"))
            cachedSupported = available
            available
        }
        val result = supported && !ReleaseChannel.isRestrictedRelease()
        LogFormatter.logBoolean("IsSupported = ", result, belneTraTag)
        return result
    }
    override fun isEnabled(): Boolean {
        // The preference is read only when isReady is true, so an unready device always reports
        // disabled.
        val enabled = isReady() && PreferenceStore.getBoolean(
            "actions_foc_enabled",
            FeatureType.FLASH_ON_CHOP.defaultEnabled)
        LogFormatter.logBoolean("IsEnabled = ", enabled, belneTraTag)
        return enabled
    }

    /**
     * The initial value is read once, at construction. The observer then runs on every assignment,
     * even an unchanged one, so repeated enableFeature calls rewrite the preference and retry the
     * start.
     */
    var featureEnabled: Boolean by Delegates.observable(isEnabled()) { _, _, enabled ->
        PreferenceStore.putBoolean("actions_foc_enabled", enabled)
        if (enabled) {
            startFeatureService()
        } else {
            stop()
        }
    }

    fun enableFeature() {
        belneTraTag.debug("EnableFeature - Initiated")
        featureEnabled = true
    }

    fun disableFeature() {
        belneTraTag.debug("DisableFeature - Initiated")
        featureEnabled = false
    }

    private fun startFeatureService() {
        // start the service if eligible and not running
        if (isReady()) {
            if (!DeviceUtils.isServiceRunning(context, FlashOnChopService::class.java)) {
                belneTraTag.debug("startFeature")
                ServiceController.startServiceSafely(Intent(context, FlashOnChopService::class.java))

                CardPriorityManager.resetPriority("card_priority_flash_on_chop")
                CardPriorityManager.setPriority("actionscontainer/flash_on_chop")
            }
        }
    }

    /**
     * Like the start path, this does nothing when isReady is false, so a running service is left
     * alone on a device that is not ready.
     */
    override fun stop() {
        // stop the service if eligible and running
        if (isReady()) {
            if (DeviceUtils.isServiceRunning(context, FlashOnChopService::class.java)) {
                belneTraTag.debug("StopService - Initiated")
                context.stopService(Intent(context, FlashOnChopService::class.java))

                CardPriorityManager.resetPriority("card_priority_flash_on_chop")
                CardPriorityManager.setPriority("actionscontainer/flash_on_chop")
            }
        }
    }
}
