/*
 * Collects tap-tap gesture usage in the "actions_taptap" datastore and publishes it at checkin.
 * The event methods bump counters for screen state and a closed lid. reportDailyStats writes the
 * selected action, the chosen app, the tap strength and a day counter, and reportStats later sends
 * the checkin state, each StatsKey entry and those daily attributes. In init, the feature manager
 * and enable setting are taken from the app component and the datastore is registered; the methods
 * look that datastore up by name and write nothing when it is absent.
 */
package gesture.taptap

import app.settings3.CheckinState
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.broadcast.CheckinPublisher
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.settings3.BaseFeature
import app.taptap3.TapTapAction
import app.taptap3.TapTapEnableSetting
import app.tracking.TapTapTags
import app.taptap3.TapTapFeatureManager
import calendar.style.CalendarItemStyle
import com.motorola.actions.core.ActionsApplication

class TapTapStatsReporter(application: ActionsApplication) :
    BaseFeature(application, "MOT_GESTURES", "TapTapDailyStats", "1.5") {
    val tapTapFeatureManager: TapTapFeatureManager
    val tapTapSettingsUpdater: TapTapEnableSetting

    override fun isEnabled(): Boolean {
        return tapTapFeatureManager.isEnabled
    }

    /**
     * Synchronized because each counter is a read-modify-write. States 0, 1 and 2 each have their
     * own counter, and any other value only logs a warning.
     */
    @Synchronized
    fun reportScreenState(state: Int) {
        val prefs = datastores["actions_taptap"] ?: return
        when (state) {
            0 -> prefs.increment("trtt_off")
            1 -> prefs.increment("trtt_lck")
            2 -> prefs.increment("trtt_ulk")
            else -> TapTapTags.LOG.warn("Unknown screen state")
        }
    }

    @Synchronized
    fun reportLidClosed() {
        TapTapTags.LOG.debug("recordTapTapEventClosedLid")
        val prefs = datastores["actions_taptap"]
        prefs?.increment("trtt_cl")
    }

    override fun getDataStoreName(): String {
        return "actions_taptap"
    }

    override fun isSupported(): Boolean {
        return tapTapFeatureManager.isReady
    }

    /**
     * The three optional attributes are the ones reportDailyStats stores, so they reflect its
     * latest run. If the datastore is missing, only the checkin state is sent.
     */
    override fun reportStats(publisher: CheckinPublisher?, datastoreName: String, timestampMs: Long) {
        val prefs = datastores["actions_taptap"]
        CheckinState.putState(
            publisher,
            isEnabled(),
            tapTapSettingsUpdater.getEnabledSource(FeatureType.TAP_TAP.defaultEnabled),
            prefs,
        )
        if (prefs != null) {
            for (key in StatsKey.values()) {
                putSetting(prefs, publisher, key.key)
            }
            putOptionalAttribute(prefs, publisher, "act")
            putOptionalAttribute(prefs, publisher, "sl_ap")
            putOptionalAttribute(prefs, publisher, "tap_str")
        }
    }

    fun reportDailyStats() {
        // Key of the preference that counts days since the tap strength last changed.
        val currentValue = "actions_taptap_days_without_strength_change"
        if (!isEnabled()) return

        // An unrecognized action is logged and stores no act value, which leaves any earlier value
        // in place.
        val selectedAction = PreferenceStore.getString("taptap_selected_action", TapTapAction.defaultAction.key)
        val actionValue = when (selectedAction) {
            TapTapAction.AudioRecorder.key -> "au"
            TapTapAction.OpenApp.key -> "ap"
            TapTapAction.Rotation.key -> "r"
            TapTapAction.Media.key -> "m"
            TapTapAction.TakeScreenshot.key -> "ss"
            TapTapAction.BackToHome.key -> "h"
            TapTapAction.ScreenRecorder.key -> "sr"
            TapTapAction.SwitchToLastApp.key -> "sw"
            else -> {
                TapTapTags.LOG.debug("Invalid default action value.")
                null
            }
        }
        if (actionValue != null) {
            val prefs = datastores["actions_taptap"]
            prefs?.putString2("act", actionValue)
            // Only the open-app action records which app was picked, and its name is null when the
            // preference was never set.
            if ("ap" == actionValue) {
                prefs?.putString2(
                    "sl_ap",
                    PreferenceStore.getString("open_app_action_name", null),
                )
            }
        }
        val tapStrength = when (CalendarItemStyle.getSensitivityLevel()) {
            "MODERATE_TAP" -> "moderate"
            "GENTLE_TAP" -> "gentle"
            "HARD_TAP" -> "hard"
            else -> null
        }
        if (tapStrength != null) {
            val prefs = datastores["actions_taptap"]
            prefs?.putString2("tap_str", tapStrength)
        }
        // While the change flag is set, the day counter stays frozen and its value is reported as
        // def_day. Otherwise each run adds one day, so 3 becomes 4. The flag is not cleared here.
        if (PreferenceStore.getBoolean("actions_taptap_strength_changed", false)) {
            val prefs = datastores["actions_taptap"]
            prefs?.putInt2(
                PreferenceStore.getInt(0, currentValue),
                "def_day",
            )
        } else {
            PreferenceStore.putInt(PreferenceStore.getInt(0, currentValue) + 1, currentValue)
        }
    }

    init {
        val appComponent = AppContextHelper.getInstance().appComponent
        tapTapFeatureManager = appComponent.tapTapFeatureManagerProvider.get() as TapTapFeatureManager
        tapTapSettingsUpdater = appComponent.tapTapSettingsProvider.get() as TapTapEnableSetting
        registerDatastore(getDataStoreName())
    }
}
