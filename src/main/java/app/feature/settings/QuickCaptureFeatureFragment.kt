/*
 * Settings screen for the quick capture feature, built on BaseSettingsFragment. Both the layout
 * and the settings class depend on QuickCaptureUtils.isChooseCameraAvailable, so the camera-choice
 * layout and ConfigurationActivity are offered together or not at all. The feature counts as
 * enabled only when the gesture is supported and the feature manager reports it enabled. On
 * devices without the gesture, a toggle change shows UNAVAILABLE and nothing is saved.
 */
package app.feature.settings

import com.motorola.actions.R
import app.actions.support.FeatureType
import app.device.CliStateHelper
import app.device.DeviceConfig
import app.log.settings.QuickCaptureFeatureManager
import app.log.settings.QuickCaptureUtils
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.configuration.ConfigurationActivity
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity

class QuickCaptureFeatureFragment : BaseSettingsFragment() {

    private val quickCaptureFeatureManager =
        ActionsApplication.getComponentHolder().appComponent.quickCaptureFeatureManagerProvider.get()

    private val quickCaptureSettingsUpdater =
        ActionsApplication.getComponentHolder().appComponent.quickCaptureSettingsUpdaterProvider.get()

    /**
     * Uses the same condition as getSettingsClass, which keeps the layout and the settings link in
     * step.
     */
    override fun getLayoutResId() = if (QuickCaptureUtils.isChooseCameraAvailable()) {
        R.layout.fragment_quick_capture_settings
    } else {
        R.layout.fragment_settings_base
    }

    override fun getTitleResId() = R.string.quick_capture_feature_name

    override fun getDescriptionResId() = R.string.quick_capture_feature_desc

    override fun getIconResId() = DeviceConfig.quickCaptureIconRes

    override fun getTutorialActivityClass() = QuickCaptureTutorialActivity::class.java

    override fun getSettingsClass(): Class<*>? =
        if (QuickCaptureUtils.isChooseCameraAvailable()) {
            ConfigurationActivity::class.java
        } else {
            null
        }

    /**
     * Devices with a lid present get the foldable wording.
     */
    override fun getSummaryResId(): Int =
        if (CliStateHelper.isLidPresent()) {
            R.string.summary_quick_capture_foldables
        } else {
            R.string.summary_quick_capture_non_foldables
        }

    override fun getFeatureType() = FeatureType.QUICK_CAPTURE

    /**
     * The && short-circuits, so the manager is not asked when the gesture is unsupported.
     */
    override fun getFeatureState() = if (QuickCaptureFeatureManager.isGestureSupported()
        && quickCaptureFeatureManager.isEnabled()) {
        ToggleState.ENABLED
    } else {
        ToggleState.DISABLED
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        // Whatever isEnabled is, an unsupported gesture forces UNAVAILABLE, and the updater is
        // skipped, so the stored setting stays as it was.
        if (!QuickCaptureFeatureManager.isGestureSupported()) {
            setFeatureState(ToggleState.UNAVAILABLE, true)
        } else {
            setFeatureState(if (isEnabled) ToggleState.ENABLED else ToggleState.DISABLED, true)
            quickCaptureSettingsUpdater.setEnabled(this@QuickCaptureFeatureFragment.getFeatureKey(), isEnabled)
        }
    }
}
