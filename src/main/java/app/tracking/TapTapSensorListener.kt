/*
 * Turns TapTap sensor events into actions after checks for setup, game mode and desktop mode; it
 * reads a kind marker from values[0] and a magnitude from values[4]. While the tutorial is open,
 * it only publishes the tap strength on the shared state flow. Otherwise, a tap whose magnitude
 * suits the chosen sensitivity runs the action stored by onResult, opens the found screen on first
 * use, or shows a lid toast, and then reports stats and marks the feature used. displayListener
 * and tapTapInstrumentation must be set before any events arrive.
 */
package app.tracking

import action.open.Action
import action.open.BaseActionLog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.hardware.SensorEvent
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.device.CliStateHelper
import app.device.NoOpSensorListener
import app.device.ScreenUtils
import app.device.SetupStateTracker
import app.taptap.TapTapActionDialog
import app.taptap.TapTapLogger
import app.taptap.TapTapTutorialFragment
import app.taptap3.TapTapActionSelector
import com.motorola.actions.R
import com.motorola.actions.core.gamemode.GameModeHelper
import com.motorola.actions.features.taptap.found.TapTapFoundActivity
import discovery.DisplayModeMonitor
import gesture.taptap.TapTapInstrumentation
import gesture.taptap.TapTapStatsReporter
import kotlinx.coroutines.flow.MutableStateFlow
import app.preferences.PreferenceStore
import app.settings3.ServiceLocator as FeatureRegistry
import calendar.style.CalendarItemStyle
import app.taptap.TapTapState as TapState

/**
 * Sensor Listener for TapTap feature.
 */
class TapTapSensorListener(): NoOpSensorListener(), ResultListener {

    /**
     * These are magnitude thresholds compared with values[4]; the comparisons are strict, so a
     * magnitude exactly at a threshold does not pass it.
     */
    val TAP_INTENSITY_MODERATE = 12f

    val TAP_INTENSITY_VIGOROUS = 18f

    /**
     * Both lateinit fields must be assigned before the first event: displayListener is read on
     * every event that passes the setup and game mode checks, and tapTapInstrumentation is read
     * only on a valid tap.
     */
    lateinit var tapTapInstrumentation: TapTapInstrumentation
    lateinit var displayListener: DisplayModeMonitor
    @JvmField
    var tapTapConfig: TapTapActionSelector? = null

    /**
     * Set by onResult; while it is null, the perform calls below do nothing.
     */
    var baseAction: Action? = null

    companion object {

        /**
         * Held in the companion so that all instances publish to one flow.
         */
        val state: MutableStateFlow<TapState> = MutableStateFlow(TapState.IDLE)
    }

    override fun onResult(action: Action) {
        baseAction = action
    }

    override fun onSensorChanged(event: SensorEvent) {

        if(!SetupStateTracker.isSetupComplete()){
            return
        }

        // Taps are ignored while game mode is active for this feature.
        if (GameModeHelper.isGameModeActiveForFeature(
                AppContextHelper.getActionsApplication(),
                256
            )
        ) {
            return
        }

        // A set display id means desktop mode is active
        if (displayListener.displayId != -1) {
            TapTapTags.LOG.debug("SensorChanged - DesktopMode - Unavailable toast shown")
            BaseActionLog.log.debug("Showing Desktop Mode Unavailable toast")
            Toast.makeText(
                AppContextHelper.getActionsApplication(),
                AppContextHelper.getActionsApplication().getString(R.string.taptap_action_not_allowed),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val x = event.values[0]
        val y = event.values[4]
        // Only an event whose values[0] is exactly 2.0f counts as a tap, and z is nonzero only
        // then.
        val z = if (x == 2.0f) -1 else 0
        // A tap only counts when its magnitude fits the chosen sensitivity level
        val isMagnitudeRangeValid = if (z != 0) {
            TapTapTags.LOG.debug("CheckMagnitudeRange - Sensitivity level: " + CalendarItemStyle.getSensitivityLevel())
            // For example, a magnitude of 15 passes MODERATE_TAP because it is above 12, but fails
            // HARD_TAP because it is not above 18; GENTLE_TAP accepts any magnitude and an unknown
            // level accepts none.
            when (CalendarItemStyle.getSensitivityLevel()) {
                "HARD_TAP" -> y > TAP_INTENSITY_VIGOROUS
                "GENTLE_TAP" -> true
                "MODERATE_TAP" -> y > TAP_INTENSITY_MODERATE
                else -> false
            }
        } else {
            false
        }
        TapTapTags.LOG.debug("SensorChanged - Tap detected with magnitude: $y")

        // The tutorial branch takes precedence, so no action runs while the tutorial preference is
        // true.
        if (PreferenceStore.getBoolean("actions_is_on_taptap_tutorial", false) && z != 0) {
            TapTapTags.LOG.debug("SensorChanged - Tutorial - Tutorial is open, sending TapTap intensity")
            // A magnitude of exactly 18 matches no branch and leaves the state unchanged.
            if (y < TAP_INTENSITY_MODERATE) {
                state.value = TapState.ON_GENTLE_TAP
            } else if (y < TAP_INTENSITY_VIGOROUS) {
                state.value = TapState.ON_MODERATE_TAP
            } else if (y > TAP_INTENSITY_VIGOROUS) {
                state.value = TapState.ON_HARD_TAP
            }
        } else if (isMagnitudeRangeValid) {
            TapTapTags.LOG.debug("SensorChanged - Valid Tap - Action triggered")
            if (TapTapActionDialog.hasFocus) {
                baseAction?.perform()
                TapTapActionDialog.observer.emit(true)
                // Records the first gesture only when the backup store has no such entry yet.
                if (!PreferenceStore.contains(
                        "com.motorola.actions_preferences_backup",
                        "actions_taptap_first_gesture"
                    )
                ){
                    PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
                }
            } else if (TapTapTutorialFragment.isShowing) {
                baseAction?.perform()
                TapTapTutorialFragment.TAP_TAP_EVENTS.emit(true)
                if (!PreferenceStore.contains(
                        "com.motorola.actions_preferences_backup",
                        "actions_taptap_first_gesture"
                    )
                ) {
                    PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
                }
            } else {
                // With no first-gesture entry the feature counts as undiscovered, so the found
                // screen opens instead of the action.
                if (!PreferenceStore.contains(
                        "com.motorola.actions_preferences_backup",
                        "actions_taptap_first_gesture"
                    )
                ) {
                    TapTapTags.LOG.debug("SensorChanged - NotDiscovered - Opening FoundActivity")
                    val newIntent: Intent =
                        Intent(
                            AppContextHelper.getActionsApplication(),
                            TapTapFoundActivity::class.java
                        )
                    // Needed because the activity is started from the application context, not
                    // from an activity.
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        AppContextHelper.getActionsApplication()
                            .startActivity(newIntent)
                    } catch (exception: Exception) {
                        if (exception is ActivityNotFoundException) {
                            TapTapLogger.log.debug("IntentStart - Activity not found")
                        } else if (exception is SecurityException) {
                            TapTapLogger.log.debug("IntentStart - MissingPermissions -Gesture Hub doesn't have permission to open tap tap found activity")
                        }
                    }
                } else {
                    val actionToPerform = baseAction
                    // When the lid is closed and the action is enabled, a toast replaces the
                    // action; a disabled action still reaches perform.
                    if (CliStateHelper.isLidClosed && actionToPerform != null && actionToPerform.isEnabled()) {
                        TapTapTags.LOG.debug("SensorChanged - CliClosed - CLI toast shown")
                        BaseActionLog.log.debug("Showing CLI toast")
                        Toast.makeText(
                            AppContextHelper.getActionsApplication(),
                            AppContextHelper.getActionsApplication().getString(R.string.taptap_error_message_cli),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        TapTapTags.LOG.debug("SensorChanged - ValidAction - Executing action")
                        baseAction?.perform()

                    }
                }
            }
            // Stats reporting is serialized on the instrumentation object, and if the registry has
            // no TapTapStatsReporter nothing is reported.
            synchronized(tapTapInstrumentation) {
                val listener =
                    (FeatureRegistry.getInstance().find(
                        TapTapStatsReporter::class.java
                    ) as? TapTapStatsReporter)
                listener?.run {
                    if (CliStateHelper.isLidClosed) {
                        reportLidClosed()
                    }
                    reportScreenState(ScreenUtils.isScreenInteractive())
                }
            }
            // Set after every valid tap, whichever branch handled it.
            PreferenceStore.putBoolean("actions_taptap_used", true)
        }

    }


}
