/*
 * Settings screen for the media control feature, built on BaseSettingsFragment, which takes its
 * title, description, icon, summary, feature type and tutorial activity from the overrides here.
 * The on/off state comes only from CalendarItemStyle.isMediaControlEnabled. A toggle change first
 * updates the shown state, then passes the feature key and the new value to the media control
 * settings updater. On version-3 systems, onCreate also restyles the toolbar, theme and status
 * bar.
 */
package app.feature.settings

import com.motorola.actions.R
import android.os.Bundle
import app.actions.support.FeatureType
import app.device.CliStateHelper
import app.device.DeviceConfig
import app.device.SystemUtils2
import calendar.style.CalendarItemStyle
import com.google.android.material.appbar.MaterialToolbar
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.tutorial.mediacontrol.MediaControlTutorialActivity

class MediaControlFeatureFragment : BaseSettingsFragment() {

    private val mediaControlFeatureManager = ActionsApplication.getComponentHolder()
            .appComponent.mediaControlFeatureManagerProvider.get()
            private val mediaControlSettingsUpdater = ActionsApplication.getComponentHolder()
            .appComponent.mediaControlSettingsUpdaterProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restyling runs only when SystemUtils2.isVersion3 is true; otherwise the base
        // fragment's colours stay as they are.
        if (SystemUtils2.isVersion3()) {
            val activity = activity
            // With no attached activity the window and toolbar changes are skipped, but the two
            // colour fields below are still set.
            if (activity != null) {
                activity.findViewById<MaterialToolbar?>(R.id.toolbar)?.let {
                    it.setBackgroundColor(activity.getColor(R.color.config_default_background))
                }
                activity.setTheme(R.style.V3DayNight)
                activity.window.statusBarColor = resources.getColor(R.color.white, null)
            }
            toolbarColor = R.color.bg_page_v3
            statusBarColor = R.color.card_bg_v3
        }
    }

    override fun getTitleResId() = R.string.media_control_feature_title

    override fun getDescriptionResId() = R.string.media_control_feature_desc

    override fun getIconResId() = DeviceConfig.mediaControlIconRes

    /**
     * Flip devices, detected by CliStateHelper.isLidPresent, get their own summary text.
     */
    override fun getSummaryResId() =
            if (CliStateHelper.isLidPresent()) R.string.summary_media_for_flip else R.string.summary_media_for_non_flip

    override fun getFeatureType() = FeatureType.MEDIA_CONTROL

    /**
     * No UNAVAILABLE state is reported here; the result is ENABLED or DISABLED depending only on
     * the CalendarItemStyle flag.
     */
    override fun getFeatureState() = when {
        CalendarItemStyle.isMediaControlEnabled() -> ToggleState.ENABLED
        else -> ToggleState.DISABLED
    }

    override fun getTutorialActivityClass() = MediaControlTutorialActivity::class.java

    override fun getSettingsClass(): Class<*>? = null

    override fun onEnabledChanged(isEnabled: Boolean) {
        // Shown state changes before the updater is called, so the UI reflects the choice even if
        // the update that follows fails.
        setFeatureState(if (isEnabled) ToggleState.ENABLED else ToggleState.DISABLED)
        mediaControlSettingsUpdater.updateSettings(this@MediaControlFeatureFragment.getFeatureKey(), isEnabled)
    }
}
