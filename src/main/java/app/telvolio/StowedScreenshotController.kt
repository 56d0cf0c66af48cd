/*
 * Drives the quick screenshot mode from three inputs: the stowed sensor, the user's lock state and
 * the feature switch. activate registers a stowed callback and then applies the mode, and
 * deactivate unregisters it. updateStatus either writes the trigger preference or resets the mode.
 * The stowed state is kept in screenshotActive, which isStowed exposes and the unregister path
 * clears. update from StowedMonitor reruns updateStatus, and onShutdown resets the mode.
 */
package app.telvolio

import app.device.CliStateHelper
import app.device.DeviceProperties
import app.device.UserState
import app.gesture.LorleLinFeatureManager
import app.gesture.LorleLinSettings
import app.keys.LazyUtils
import app.telvolio.LorleLinLog.LOG
import app.gesture.LorleLinUserStateListener
import app.shutdown.ShutdownListener
import app.shutdown.ShutdownReceiver
import app.stowedmonitor.StowedMonitor
import app.ui.insets.MultiCallback
import app.ui4.LazyProvider
import errors.SensorNotFoundException
import logging.LogFormatter
import observer.CallbackObserver
import app.preferences.PreferenceStore
import sensors.StowedSensorManager

class StowedScreenshotController(lorleLinFeatureManager: LorleLinFeatureManager, shutdownReceiver: ShutdownReceiver) : ShutdownListener, StowedMonitor {

    var stowedRegistration: CallbackObserver? = null
    /**
     * Guards both register and unregister, so repeated calls neither register twice nor unregister
     * a callback that is not there.
     */
    var stowedRegistered = false
    var screenshotActive = false

    /** The stowed sensor's state: while the phone is stowed no screenshot is taken. */
    override var isStowed: Boolean
        get() = screenshotActive
        set(value) {
            screenshotActive = value
        }
    val featureManager = lorleLinFeatureManager
    val shutdownReceiver = shutdownReceiver
    val messageHandler = LazyUtils.createLazy(LazyProvider(5, this))
    val userStateMonitor: LorleLinUserStateListener? = LorleLinUserStateListener(this)

    /** Started with the service while the user is unlocked: watch the stowed sensor and apply the mode. */
    fun activate() {
        registerStowedListener()
        updateStatus()
    }

    fun deactivate() {
        unregisterStowedListener()
    }

    fun registerStowedListener() {
        // On these chipsets both register and unregister return early, so stowedRegistered stays
        // false and unregister never clears the stowed state.
        if (DeviceProperties.isSpecialChipset()) {
            LOG.debug("Ignoring the stowed sensor.")
            return
        }

        LogFormatter.logWithFlag("registerStowedListener. Current: ", stowedRegistered, LOG)
        if (!stowedRegistered) {
            try {
                stowedRegistration = StowedSensorManager.INSTANCE.register(MultiCallback(9, this))
                stowedRegistered = true
            } catch (sensorNotFoundException: SensorNotFoundException) {
                stowedRegistered = false
                LOG.error("StowedRegistrationFailed - SensorNotFoundException - Could not register stowed.")
            }
        }
    }

    fun unregisterStowedListener() {
        if (DeviceProperties.isSpecialChipset()) {
            LOG.debug("Ignoring the stowed sensor.")
            return
        }

        LOG.debug("unregisterStowedListener")
        if (stowedRegistered) {
            try {
                // The flag is cleared before unregistering, and the finally block drops the
                // observer and clears the stowed state, so even a failed unregister leaves the
                // controller unregistered.
                stowedRegistered = false
                val registration = stowedRegistration
                if (registration != null) {
                    StowedSensorManager.INSTANCE.unregister(registration)
                }
            } catch (exception: IllegalArgumentException) {
                LOG.error("StowedUnRegistrationFailed - Could not unregister stowed sensor.")
            } finally {
                stowedRegistration = null
                screenshotActive = false
            }
        }
    }

    fun updateStatus() {
        // Example: with the phone not stowed, the user unlocked and the feature enabled, the
        // result is true and 1 is stored; if the phone is stowed, or the user is locked with the
        // lid open, the mode is reset instead.
        val triggerScreenshot = !screenshotActive &&
                                    (UserState.isUserUnlocked() || CliStateHelper.isLidClosed) &&
                                    featureManager.isEnabled()

        if (triggerScreenshot) {
            LorleLinSettings.LOG.debug("setLorleLinMode 1")
            PreferenceStore.putInt(1, "screenshot_trigger_gesture")
        } else {
            LorleLinSettings.resetLorleLinMode()
        }

        LogFormatter.logWithFlag("updateStatus: ", triggerScreenshot, LOG)
    }

    override fun update() = updateStatus()

    /**
     * Resets the mode without touching the stowed registration.
     */
    override fun onShutdown() {
        LOG.debug("OnShutdown - Disabling Quick Screenshot Mode")
        LorleLinSettings.resetLorleLinMode()
    }
}
