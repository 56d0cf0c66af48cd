package debugsettings

import android.content.Intent
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.valvitia.SharedHelpers
import app.log.settings.QuickCaptureUtils
import com.motorola.actions.R
import com.motorola.android.provider.MotorolaSettings
import app.settings.SettingsLogger
import discovery.FdnExperience
import app.settings.MotoGlobalSettings as ResultLauncher
import app.features.FeatureManager
import app.preferences.PreferenceStore
import java.util.concurrent.TimeUnit

class ResetSettingItem : SettingItem() {
    /**
     * Clears tutorial, discovery and FDN state so the features behave as if newly set up. The
     * in-memory refresh happens in showChangeMessage.
     */
    override fun applyChange() {
        PreferenceStore.putBoolean("actions_tutorial_played", false)

        val featureManager = FeatureManager.getInstance()
        for ((_, value) in featureManager.features) {
            (value as FdnExperience).reset()
            PreferenceStore.putBoolean(value.preferenceKey, false)
        }
        for ((_, value) in featureManager.experiences) {
            SharedHelpers.checkExperience(value)
            throw NullPointerException()
        }

        PreferenceStore.clear("discovery_status_preference")
        PreferenceStore.putBoolean("fps_lockscreen_shown", false)
        PreferenceStore.putInt(0, "number_of_screens_dim_out")
        PreferenceStore.clear("fdn_changed_features")
        // Backdates activation by eight days (691,200,000 ms), the same value debug mode 5 writes.
        PreferenceStore.putLong(
            "key_time_since_activation",
            TIME_SINCE_ACTIVATION
        )

        QuickCaptureUtils.sendIntentToCameras(Intent("com.motorola.actions.camera.RESET_STOP_COUNT"))

        ResultLauncher.getInstance().setMotoSettingValueAsInt(0, "has_active_experience_fdn")
        val settingsManager = ResultLauncher.getInstance()
        // If the platform settings class is missing, the failure is only logged and the timestamp
        // is left unchanged.
        try {
            MotorolaSettings.Global.putLong(
                settingsManager.contentResolver,
                "last_experience_fdn_launch_timestamp",
                0L
            )
        } catch (e: ClassNotFoundException) {
            SettingsLogger.logger.debug("ClassNotFoundException setMotoSettingValueAsLong")
        }
    }

    /**
     * Refresh and rescheduling follow the preference reset so FeatureManager reloads the cleared
     * values.
     */
    override fun showChangeMessage() {
        FeatureManager.getInstance().refreshFeatures()
        FeatureManager.getInstance().refreshExperiences()
        FeatureManager.getInstance().scheduleFdn()

        Toast.makeText(
            AppContextHelper.getActionsApplication(), R.string.settings_item_reset_applied,
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        @JvmField
        val TIME_SINCE_ACTIVATION: Long = TimeUnit.DAYS.toMillis(8)
    }
}
