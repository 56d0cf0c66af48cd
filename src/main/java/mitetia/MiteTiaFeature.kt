/*
 * Decides whether lift-to-unlock with face can run, and turns it on. isReady checks the platform
 * feature, a sensor, the device class and the user type. isEnabled adds face enrollment and the
 * stored setting, and startFeature writes the setting and refreshes the feature card. A lazily
 * created FlashlightController is registered at construction, and again in initialize, whenever
 * the device is ready. stop removes it from the content resolver only while its isRegistered flag
 * is set.
 */
package mitetia

import android.content.Context
import android.os.UserManager
import app.actions.support.AppContextHelper
import app.actions.support.ToggleController
import app.actions.support.UserProfileUtils
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.feature.state.FeatureProperty
import app.taptap.CardPriorityManager
import common.MotorolaSettingsManager as SettingsManager
import face.FaceLog
import face.FaceManagerHolder
import motorola.wrap.android.os.UserManager_wrap

class MiteTiaFeature(@JvmField val context: Context) :
    ToggleController {
    val observerLazy = lazy {
        FlashlightController(context)
    }

    init {
        if (isReady()) {
            observerLazy.value.register()
            CameraAvailabilityLogger.logger.debug("FeatureRegistration - Registered - Feature is supported")
        }
    }

    /**
     * Declared after the init block, so its seeding isEnabled() call runs after the registration
     * there. Because isEnabled re-runs isReady, construction evaluates the support checks twice.
     */
    var featureEnabled: Boolean by FeatureProperty(isEnabled(), this)

    override fun initialize() {
        CameraAvailabilityLogger.logger.debug("FeatureAction - StartUnlocked - Attempt to start")
        if (isReady()) {
            if (isEnabled()) {
                startFeature()
            }
            // Registra observer
            observerLazy.value.register()
        }
    }

    override fun isReady(): Boolean {
        // The && chain stops at the first failing check, so the user manager lookup in the run
        // block happens only after the platform feature, sensor and device-class checks pass. An
        // always-supported device skips the restricted and limited checks.
        val supported = context.packageManager.hasSystemFeature("com.motorola.faceunlock") &&
                DeviceUtils.hasSensor(65556) &&
        (DeviceProperties.isAlwaysSupportedDevice() || (!DeviceProperties.isRestrictedDevice() && !DeviceProperties.isLimitedDevice())) &&
                        run {
                            val logger = UserProfileUtils.log
                            val userManager =
                                AppContextHelper.getActionsApplication().getSystemService("user") as UserManager?
                            val isPrivacySpaceUser = try {
                                UserManager_wrap.isPrivacySpaceUser(userManager)
                            } catch (e: NoSuchMethodError) {
                                logger.error("Error checking if current user is a privacy space user : $e")
                                false
                            }
                            logger.debug("isPrivacySpaceUser: $isPrivacySpaceUser")
                            !isPrivacySpaceUser
                        }

        CameraAvailabilityLogger.logger.debug("FeatureCheck - Supported - $supported")
        return supported
    }

    override fun isEnabled(): Boolean {
        // All three must hold: supported, at least one enrolled face template, and the stored
        // setting. A null face manager or a SecurityException counts as not enrolled, so a ready
        // device with no templates reports false even when the setting is on.
        val enabled = isReady() &&
                run {
                    val isEnrolled = try {
                        FaceManagerHolder.faceManager.value?.hasEnrolledTemplatesWrap() ?: false
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        FaceLog.logger.debug("Security exception on FaceManagerSdk isFaceEnrolled")
                        false
                    }
                    EnrollmentLogger.logger.debug("EnrollmentCheck - MiteTia - Checked - isEnrolled=$isEnrolled")
                    isEnrolled
                } &&
                SettingsManager.isMiteTiaEnabled()

        CameraAvailabilityLogger.logger.debug("FeatureCheck - isFeatureEnabled - $enabled")
        return enabled
    }

    fun startFeature() {
        if (isReady()) {
            CameraAvailabilityLogger.logger.debug("FeatureAction - StartFeature - Starting feature: $featureEnabled")
            // The setting is persisted to true before the card priority update and the change
            // notification.
            SettingsManager.setMiteTiaEnabled(true)
            CardPriorityManager.updateCardPriority("card_priority_lift_to_unlock")
            CardPriorityManager.notifyContentChanged("actionscontainer/lift_to_unlock")
        }
    }

    override fun stop() {
        CameraAvailabilityLogger.logger.debug("FeatureAction - Stop - Attempt to stop")
        val observer = observerLazy.value
        // The flag is cleared after unregistering, so a second stop does nothing.
        if (observer.isRegistered) {
            observer.context.contentResolver.unregisterContentObserver(observer)
            observer.isRegistered = false
            ObserverLogger.logger.debug("ObserverState - Unregistered - Observers are no longer active")
        }
    }

    override fun activate() = Unit
}
