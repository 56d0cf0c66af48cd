/*
 * Bridges the user-facing toggle to SplitScreenFeatureManager. resolveValue decides whether a
 * requested state can be applied now. setEnabled records the state and its source, refreshes the
 * feature and then starts or stops it through the manager.
 */
package app.splitscreen

import android.content.ComponentName
import android.content.Context
import app.actions.support.FeatureType
import app.device.AccessibilityServices
import app.device.ActivityNavigator
import app.device.BooleanFlag
import app.feature.FeatureBase
import app.feature.PackageFeatureToggle
import app.features.FeatureKey
import app.features.FeatureManager
import com.motorola.actions.features.splitscreen.accessibilityservice.SplitScreenAccessibilityService

class SplitScreenToggleHandler(val context: Context, val featureManager: SplitScreenFeatureManager) : PackageFeatureToggle() {
    override fun getEnableSourceKey(): String = "actions_split_screen_enable_source"

    override fun isEnabled(): Boolean = BooleanFlag.getFlag()

    override fun isFeatureSupported(): Boolean = featureManager.isReady()

    /**
     * Returns 1 when the state was applied and 0 when enabling was deferred. Turning off is always
     * applied, while turning on needs the split screen accessibility service to be enabled.
     */
    override fun resolveValue(enabled: Boolean): Int {
        val componentName = ComponentName(context, SplitScreenAccessibilityService::class.java.name)
        if (!enabled || AccessibilityServices.isServiceEnabled(componentName)) {
            setEnabled("m", enabled)
            return 1
        }
        // Enabling needs the accessibility service to be turned on first
        ActivityNavigator.requestAccessibilityPermission(FeatureType.SPLIT_SCREEN.ordinal)
        return 0
    }

    override fun setEnabled(sourceEnabled: String, enabled: Boolean) {
        SplitScreenLogHolder.log.debug(
            "toggleStatus, status = $enabled, " +
                    "sourceEnabled = $sourceEnabled, " +
                    "enableSourceKey = $enableSourceKey"
        )
        val featureKey = FeatureKey.SPLIT_SCREEN
        FeatureBase.setDndState(featureKey, enabled)
        setEnabledSource(sourceEnabled, enabled)

        FeatureManager.getInstance().refreshFeature(featureKey)

        // The manager's own guards make these calls do nothing when the device is unsupported or
        // the requested state is already applied.
        with(featureManager) {
            if (enabled) {
                SplitScreenLogHolder.log.debug("enableFeature")
                initialize()
            } else {
                SplitScreenLogHolder.log.debug("disableFeature")
                stop()
            }
        }
    }
}
