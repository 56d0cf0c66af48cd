/*
 * Decides whether the flip-to-mute feature can run on this device and is switched on, and starts
 * or stops its background service to match. isReady combines product, system-property, brand and
 * sensor checks. isEnabled adds the stored preference on top of isReady. startService and stop
 * each consult these checks before touching the service. initialize starts the service at once,
 * while activate posts a dispatch to the main thread three seconds later. Each service start or
 * stop also removes the flip-to-mute priority card and sets the card route.
 */
package app.feature.state

import app.device.NotificationPolicyHelper
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.compose.view.DispatchRunnable
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.ServiceController
import logging.LogFormatter
import app.preferences.PreferenceStore
import app.searchindex.SystemPropertiesReader
import app.taptap.CardPriorityManager
import com.motorola.actions.features.fliptomute.FlipToMuteService
import java.util.Locale
import java.util.concurrent.TimeUnit

class FlipToMuteFeature(val context: Context) : ToggleController {
    /**
     * Seeded with isEnabled() when the object is built, so the support and enabled checks run and
     * log during construction.
     */
    private val featureEnabledState = FeatureProperty(
        isEnabled(),
        0,
        this
    )
    var featureEnabled: Boolean by featureEnabledState

    override fun initialize() {
        FlipToDndActionKeys.LOG.debug("Start - Unlocked - Starting feature in unlocked state")
        startService(context)
    }

    override fun activate() {
        FlipToDndActionKeys.LOG.debug("Start - Locked - Starting feature in locked state")
        // The delay is TimeUnit.SECONDS.toMillis(3) = 3000 ms, and the runnable runs on the main
        // looper whatever thread called activate.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(
            11,
            this
        ), TimeUnit.SECONDS.toMillis(3))
    }

    /**
     * The result is true only when every check passes: the first product prefix does not match,
     * the system property does not start with true, no excluded product, brand or device check
     * matches, and the sensor exists. Any single failure leaves it false.
     */
    override fun isReady(): Boolean {
        var supported = false
        if (!DeviceProperties.isProductNamePrefixed("troika")) {
            // A missing property counts as not being an Android One device
            val isNotAndroidOne = SystemPropertiesReader.getSystemProperty("ro.mot.android_one")?.let {
                // The comparison ignores case: "TRUE" lowercases to "true", so isNotAndroidOne
                // becomes false and the device is reported unsupported.
                !it.lowercase(
                    Locale.US
                ).startsWith("true")
            } ?: true
            if (isNotAndroidOne
                && !DeviceProperties.isProductNamePrefixed("payton_fi")
                && !DeviceProperties.isLenovoBrand()
                && !DeviceProperties.isFcntDevice()
                && DeviceUtils.hasSensor(65554)
            ) {
                supported = true
            }
        }
        LogFormatter.logBoolean("CheckSupport - FeatureSupported - ", supported, FlipToDndActionKeys.LOG)
        return supported
    }

    /**
     * isReady runs first and short-circuits, so an unsupported device reports false without
     * reading the preference. When the preference is unset, its default comes from
     * FeatureType.FLIP_TO_DND.
     */
    override fun isEnabled(): Boolean {
        var enabled = false
        if (isReady() && PreferenceStore.getBoolean(
                "actions_ftm_enabled",
                FeatureType.FLIP_TO_DND.defaultEnabled
            )
        ) {
            enabled = true
        }
        LogFormatter.logBoolean("CheckEnabled - FeatureEnabled - ", enabled, FlipToDndActionKeys.LOG)
        return enabled
    }

    fun disable() {
        FlipToDndActionKeys.LOG.debug("Disable - FeatureDisabled - Disabling the FlipToMute feature")
        featureEnabled = false
    }

    fun startService(context: Context?) {
        // The service is started only when the sensor exists, the feature is enabled and the
        // service is not already running, so repeated calls do not start it again.
        if (DeviceUtils.hasSensor(65554) && isEnabled() && !DeviceUtils.isServiceRunning(
                AppContextHelper.getActionsApplication(),
                FlipToMuteService::class.java
            )
        ) {
            FlipToDndActionKeys.LOG.debug("Start - FeatureService - Starting FlipToMute service")
            ServiceController.startServiceSafely(Intent(context, FlipToMuteService::class.java))
            CardPriorityManager.removeCard("card_priority_flip_to_mute")
            CardPriorityManager.setCardRoute("actionscontainer/flip_to_mute")
        }
    }

    override fun stop() {
        // This check uses isReady rather than isEnabled, so a running service is still stopped
        // after the preference has been switched off.
        if (isReady() && DeviceUtils.isServiceRunning(
                context,
                FlipToMuteService::class.java
            )
        ) {
            FlipToDndActionKeys.LOG.debug("Stop - ServiceStopped - Stopping the FlipToMute service")
            context.stopService(Intent(context, FlipToMuteService::class.java))
            CardPriorityManager.removeCard("card_priority_flip_to_mute")
            CardPriorityManager.setCardRoute("actionscontainer/flip_to_mute")
        }
    }

    companion object {
        /** Flip to mute needs notification-policy (Do Not Disturb) access to work. */
        @JvmStatic
        fun isDependencyResolved(): Boolean = NotificationPolicyHelper.isNotificationPolicyAccessGranted
    }
}
