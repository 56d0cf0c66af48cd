/*
 * Decides whether tap-tap is supported and enabled and starts or stops TapTapService to match.
 * Support needs the vendor sensor and a device that is not excluded. Enabled also needs the stored
 * actions_taptap_enabled flag, which defaults to the feature type's default. initialize seeds that
 * flag on first run and starts the service when it is enabled but not running, while stop does the
 * reverse. Both refresh the tap-tap card priority and notify the settings container.
 */
package app.taptap3

import android.content.Context
import android.content.Intent
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.ServiceController
import app.feature.state.FeatureProperty
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager as ActionsSettingsProvider
import com.motorola.actions.features.taptap.TapTapService

class TapTapFeatureManager(private val context: Context) : ToggleController {
    /**
     * The initial value comes from isEnabled() at construction time, so it reflects sensor support
     * and the stored flag at that moment.
     */
    var featureEnabled: Boolean by FeatureProperty(isEnabled(), 15, this)

    override fun initialize() {
        TapTapFeatureManagerTag.tapTapFeatureManagerTag.debug("startUnlocked")
        // Only the key's presence is checked, so a stored false is never overwritten here.
        val prefsWasNeverStored =
            !PreferenceStore.containsKey(
                "com.motorola.actions_preferences_backup",
                "actions_taptap_enabled",
            )

        if (prefsWasNeverStored) {
            TapTapFeatureManagerTag.tapTapFeatureManagerTag.debug("No TAP_TAP_ENABLED key")
            // Unsupported devices are seeded with false even when featureEnabled is true.
            val shouldSetFeatureStatus = isReady() && featureEnabled
            PreferenceStore.putBoolean(
                "actions_taptap_enabled",
                shouldSetFeatureStatus,
            )
        }

        // isEnabled() repeats the support check, so an unsupported device never starts the
        // service. The running check avoids a second start.
        if (isEnabled() &&
            !DeviceUtils.isServiceRunning(context, TapTapService::class.java)
        ) {
            ServiceController.startServiceSafely(Intent(context, TapTapService::class.java))
            ActionsSettingsProvider.updateCardPriority("card_priority_tap_tap")
            ActionsSettingsProvider.notifyChange("actionscontainer/tap_tap")
        }
    }

    /**
     * A no-op; the service is started from initialize instead.
     */
    override fun activate() = Unit

    override fun isReady(): Boolean {
        // 65581 is a vendor-specific sensor type
        val hasReqSensors =
            DeviceUtils.hasSensor(65581) &&
                !DeviceProperties.isExcludedDevice()
        TapTapFeatureManagerTag.tapTapFeatureManagerTag.debug("FeatureSupportCheck - Supported:  $hasReqSensors")
        return hasReqSensors
    }

    override fun isEnabled(): Boolean {
        val enabled =
            isReady() &&
                PreferenceStore.getBoolean(
                    "actions_taptap_enabled",
                    FeatureType.TAP_TAP.defaultValue,
                )
        TapTapFeatureManagerTag.tapTapFeatureManagerTag.debug("FeatureCheck - Enabled = $enabled")
        return enabled
    }

    override fun stop() {
        // Both checks must hold, so the service is stopped only on a supported device where it is
        // running.
        if (isReady() &&
            DeviceUtils.isServiceRunning(context, TapTapService::class.java)
        ) {
            context.stopService(Intent(context, TapTapService::class.java))
            ActionsSettingsProvider.updateCardPriority("card_priority_tap_tap")
            ActionsSettingsProvider.notifyChange("actionscontainer/tap_tap")
            TapTapFeatureManagerTag.tapTapFeatureManagerTag.debug("ServiceManagement - Service stopped and settings updated")
        }
    }

    companion object
}
