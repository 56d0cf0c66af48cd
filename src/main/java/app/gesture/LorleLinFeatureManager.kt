/*
 * Switches the LorleLin screenshot feature on and off. It checks device support and the stored
 * enable flag, writes the matching settings, starts or stops LorleLinService, and drives a
 * separately resolved LockedStateFeature. initialize and stop touch settings and the service only
 * when isReady passes, but both always end by starting or stopping the locked-state feature.
 * activate only starts that feature.
 */
package app.gesture

import android.content.Context
import android.content.Intent
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.binding.SwitchingProvider
import app.device.BooleanFlag
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.GestureSettings
import app.device.ServiceController
import app.device.UserState
import app.blacklist.BlacklistStore
import app.feature.state.FeatureProperty
import app.keys.LazyUtils
import logging.LogFormatter
import app.preferences.PreferenceStore
import app.provider.ServiceFactory
import app.taptap.CardPriorityManager as ActionsSettingsProvider
import com.motorola.actions.features.lorlelin.service.LorleLinService

class LorleLinFeatureManager(val context: Context) : ToggleController {
    /**
     * Built with this manager and resolved on first access in initialize, where it is cast to
     * LorleLinFeatureHolder.
     */
    val lorleLinSettingsLazy: Lazy<Any?> = LazyUtils.createLazy(
        SwitchingProvider(28, this)
    )

    val lockedStateLazy: Lazy<Any?> = LazyUtils.createLazy(ServiceFactory(25))

    /**
     * The initial value comes from calling isEnabled() during construction, so building the object
     * already runs the support check and reads the preference, logging both.
     */
    private var featureEnabled: Boolean by FeatureProperty(isEnabled(), 8, this)

    override fun initialize() {
        ScreenshotLogHolder.LOG.debug("StartUnlocked - Initiated")
        if (isReady()) {
            ScreenshotLogHolder.LOG.debug("StartFeature - Initiated")
            // The settings sync and service start run only while BooleanFlag.getFlag() is false;
            // the card, container, gesture and blacklist steps below run either way.
            if (!BooleanFlag.getFlag()) {
                val holder = lorleLinSettingsLazy.value as LorleLinFeatureHolder
                // While the user is still locked, the mode is reset whatever the stored preference
                // says, and the preference is not rewritten.
                if (!UserState.isUserUnlocked()) {
                    ListenerLogHolder.LOG.debug("UserLockStatus - Check - Failed - User not unlocked, LorleLin disabled")
                    LorleLinSettings.resetLorleLinMode()
                } else {
                    ListenerLogHolder.LOG.debug("UserLockStatus - Check - Passed - User unlocked, setting LorleLin according to feature status")
                    val isLorleLinEnabled = holder.lorleLinFeatureManager.isEnabled()
                    if (isLorleLinEnabled) {
                        LorleLinSettings.LOG.debug("setLorleLinMode 1")
                        PreferenceStore.putInt(1, "screenshot_trigger_gesture")
                        ListenerLogHolder.LOG.debug("EnableService - Success")
                    } else {
                        LorleLinSettings.resetLorleLinMode()
                        ListenerLogHolder.LOG.debug("DisableService - Success")
                    }

                    // Writes back the value just read, so a preference that was absent and fell
                    // back to the default becomes stored explicitly.
                    PreferenceStore.putBoolean(
                        "actions_lorlelin_enabled",
                        isLorleLinEnabled
                    )
                    ActionsSettingsProvider.setContainer("actionscontainer/quick_screenshot")
                    ListenerLogHolder.LOG.debug("SetServiceEnabled - Updated - Enabled: $isLorleLinEnabled")
                }

                // Skipped if the service is already running, and reached even when the user is
                // locked.
                if (!DeviceUtils.isServiceRunning(context, LorleLinService::class.java)) {
                    val serviceIntent = Intent(context, LorleLinService::class.java)
                    ServiceController.startServiceSafely(serviceIntent)
                }
            }

            ActionsSettingsProvider.resetPriority("card_priority_quick_screenshot")
            ActionsSettingsProvider.setContainer("actionscontainer/quick_screenshot")
            GestureSettings.GestureFacade.setInt(
                1,
                "actions_quick_screenshot_enabled"
            )
            BlacklistStore.loadBlacklist()
        }

        (lockedStateLazy.value as LockedStateFeature).start()
    }

    override fun activate() {
        ScreenshotLogHolder.LOG.debug("StartLocked - Initiated")
        (lockedStateLazy.value as LockedStateFeature).start()
    }

    override fun isReady(): Boolean {
        val isFeatureSupported: Boolean =
            ((DeviceProperties.isLenovoBrand() && (DeviceProperties.isZuiDevice() || DeviceProperties.isFcntDevice())).not())
        LogFormatter.logBooleanMessage("FeatureSupportCheck - ", isFeatureSupported, ScreenshotLogHolder.LOG)
        return isFeatureSupported
    }

    override fun isEnabled(): Boolean {
        var isLorleLinEnabled = false
        // isReady is evaluated first, so the preference is read only on supported devices, and the
        // default applies when the key was never written.
        if (
            isReady()
            && PreferenceStore.getBoolean(
                "actions_lorlelin_enabled",
                FeatureType.QUICK_SCREENSHOT.defaultEnabled
            )
        ) {
            isLorleLinEnabled = true
        }
        LogFormatter.logBooleanMessage("FeatureEnableCheck - ", isLorleLinEnabled, ScreenshotLogHolder.LOG)
        return isLorleLinEnabled
    }

    override fun stop() {
        if (isReady()) {
            ScreenshotLogHolder.LOG.debug("Stop - Initiated")

            if (DeviceUtils.isServiceRunning(context, LorleLinService::class.java)) {
                val serviceIntent = Intent(context, LorleLinService::class.java)
                context.stopService(serviceIntent)
                ScreenshotLogHolder.LOG.debug("LorleLinService stopped")
            }

            ActionsSettingsProvider.resetPriority("card_priority_quick_screenshot")
            ActionsSettingsProvider.setContainer("actionscontainer/quick_screenshot")
            // Writes 0 where initialize writes 1, while priority and container are reset the same
            // way in both.
            GestureSettings.GestureFacade.setInt(
                0,
                "actions_quick_screenshot_enabled"
            )

        }

        (lockedStateLazy.value as LockedStateFeature).stop()
    }
}
