/*
 * Turns the split screen gesture feature on and off, keeping the accessibility component, the
 * gesture service, the card priority, the stored preference and the secure setting in step.
 * isEnabled reads the stored preference and then calls initialize or stop to match it. The
 * constructor runs isEnabled through TaskRunner, so the state is applied when the manager is
 * created. splitScreenEnabled records what this instance last applied, so repeated initialize or
 * stop calls do nothing. stop also does nothing until initialize has run on the same instance.
 */
package app.splitscreen

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.actions.support.ToggleController
import app.device.BooleanFlag
import app.device.DeviceProperties
import app.device.ServiceController
import app.device.SystemUtils2
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager
import app.tasks.TaskRunner
import com.motorola.actions.features.splitscreen.SplitScreenService
import com.motorola.actions.features.splitscreen.accessibilityservice.SplitScreenAccessibilityService
import com.motorola.android.provider.MotorolaSettings
import common.MotorolaSettingsManager
import java.util.NoSuchElementException

class SplitScreenFeatureManager(val context: Context) : ToggleController {
    val activityManager: ActivityManager? =
        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val serviceComponent: ComponentName =
        ComponentName(context, SplitScreenAccessibilityService::class.java.name)
    var splitScreenEnabled: Boolean = false

    init {
        TaskRunner.run { isEnabled() }
    }

    override fun initialize() {
        // Both the device support check and the not-yet-applied flag must hold. The flag is set
        // only after every step below has run.
        if (isReady() && !splitScreenEnabled) {
            SplitScreenLogHolder.log.debug("start")
            ServiceController.setComponentEnabled(
                SplitScreenAccessibilityService::class.java,
                true
            )
            CardPriorityManager.updateCardPriority("card_priority_split_screen")
            CardPriorityManager.notifyUriChanged("actionscontainer/split_screen")
            PreferenceStore.putBoolean("split_screen_enabled", true)
            // stop() stops the gesture service, so starting is where it starts.
            ServiceController.startServiceSafely(Intent(context, SplitScreenService::class.java))
            // The secure three-finger gesture setting is written only when BooleanFlag is on. The
            // same flag is the default for the stored preference in isEnabled.
            if (BooleanFlag.getFlag()) {
                MotorolaSettingsManager.LOG.debug("enableSplitScreen")
                MotorolaSettings.Secure.putInt(
                    context.contentResolver,
                    "three_finger_split_screen_gesture_enabled",
                    1
                )
            }
            MotorolaSettingsManager.setSplitScreenEnabled(true)
            splitScreenEnabled = true
        }
    }

    override fun activate() {
    }

    override fun isEnabled(): Boolean {
            // When no preference has been stored yet, BooleanFlag decides the default. An
            // unsupported device reports false whatever the preference says.
            val isEnabled =
                isReady() && PreferenceStore.getBoolean(
                    "split_screen_enabled",
                    BooleanFlag.getFlag()
                )
            SplitScreenLogHolder.log.debug("isFeatureEnabled = $isEnabled ")
            // Reading the state also applies it, so every call of isEnabled can start or stop the
            // service.
            if (isEnabled) {
                initialize()
            } else {
                stop()
            }
            return isEnabled
        }

    override fun isReady(): Boolean {
            // The brand checks in DeviceProperties, a missing ActivityManager or a low RAM device
            // rule the feature out before the system resource is read, because && stops at the
            // first false.
            val featureSupported =
                !DeviceProperties.isLenovoBrand() && !DeviceProperties.isFcntDevice() &&
                        activityManager != null &&
                        !activityManager.isLowRamDevice &&
                        try {
                            val supportsSplitScreen =
                                SystemUtils2.getBooleanResource("config_supportsSplitScreenMultiWindow")
                                    .get() as Boolean
                            SplitScreenLogHolder.log.debug(
                                "Is swipe to split enabled on system: $supportsSplitScreen"
                            )
                            supportsSplitScreen
                        } catch (e: NoSuchElementException) {
                            SplitScreenLogHolder.log.debug("Resource not found returning true")
                            true
                        }
            SplitScreenLogHolder.log.debug("isFeatureSupported = $featureSupported")
            return featureSupported
        }

    override fun stop() {
        if (isReady() && splitScreenEnabled) {
            SplitScreenLogHolder.log.debug("stop")
            context.stopService(Intent(context, SplitScreenService::class.java))
            CardPriorityManager.updateCardPriority("card_priority_split_screen")
            CardPriorityManager.notifyUriChanged("actionscontainer/split_screen")
            PreferenceStore.putBoolean("split_screen_enabled", false)
            if (BooleanFlag.getFlag()) {
                MotorolaSettingsManager.LOG.debug("disableSplitScreen")
                MotorolaSettings.Secure.putInt(
                    context.contentResolver,
                    "three_finger_split_screen_gesture_enabled",
                    0
                )
            }
            MotorolaSettingsManager.setSplitScreenEnabled(false)
            splitScreenEnabled = false
        }
    }
}
