/*
 * Enters and leaves Do Not Disturb for flip-to-mute and records in preferences whether the service
 * set it. enterZenMode asks for interruption filter 1 and stops the flip-to-mute service if
 * setting the filter fails. On success it logs the selected DND option and marks
 * ftm_dnd_enabled_by_service true. exitZenMode restores the earlier filter and clears that mark.
 * The manager calls these methods on each controller in its listener set.
 */
package app.feature.state

import app.feature.state.VibrationPatterns as FlipToMuteLogger
import android.content.Context
import android.content.Intent
import app.content.ObserverHost
import app.valvitia.SharedHelpers
import app.preferences.PreferenceStore
import app.searchindex.DeviceModeChecker
import app.zenmode.ZenModeHelper
import com.motorola.actions.features.fliptomute.FlipToMuteService

class ZenModeController(
    val context: Context,
    val observerHost: ObserverHost,
    val flipToMuteManager: FlipToMuteManager,
    private val automaticZenRuleFlipToMute: FlipToMuteZenRule
) {
    fun enterZenMode() {
        // 1 when the interruption filter was set, 3 when setting it failed
        val interruptionFilter = if (DeviceModeChecker.trySetInterruptionFilter(1)) 1 else 3
        if (interruptionFilter != 1) {
            if (interruptionFilter == 2) {
                ServiceKeys.LOG.debug("Enter - AlreadySet - Interruption filter already set " + PreferenceStore.getInt(4, "dnd_option_selected"))
                val log = ServiceKeys.LOG
                val r2 = log
                SharedHelpers.reportIntMessage(
                    "enterZenMode, interruption filter already set ",
                    PreferenceStore.getInt(4, "dnd_option_selected"),
                    r2
                )
                return
            } else if (interruptionFilter != 3) {
                ServiceKeys.LOG.warn("enterZenMode, unhandled response: $interruptionFilter")
                return
            } else {
                ServiceKeys.LOG.debug("Enter - Failure - Failed to set interruption filter")
                ServiceKeys.LOG.debug("enterZenMode, failure to set interruption filter")
                // Stopping the service on failure means the feature does not keep running while it
                // cannot set Do Not Disturb.
                context.stopService(Intent(context, FlipToMuteService::class.java))
                return
            }
        }
        ServiceKeys.LOG.debug("Enter - Success - Set interruption filter " + PreferenceStore.getInt(4, "dnd_option_selected"))
        val log2 = ServiceKeys.LOG
        val r3 = log2
        SharedHelpers.reportIntMessage(
            "enterZenMode, success to set interruption filter ",
            PreferenceStore.getInt(4, "dnd_option_selected"),
            r3
        )
        FlipToMuteLogger.LOG.debug("SetEnabledByService - Action - Marking as enabled by service")
        // exitZenMode clears this flag, so it is true only between a successful entry and the next
        // exit.
        PreferenceStore.putBoolean("ftm_dnd_enabled_by_service", true)
    }

    /**
     * Face up: the interruption filter in use before flip to mute is restored, or, when none was
     * kept, every interruption is allowed again.
     */
    fun exitZenMode() {
        // Because || short-circuits, the fallback setZenMode(0) runs only when
        // ZenModeHelper.exitZenMode returns false. The flag below is cleared whatever the value of
        // restored.
        val restored = ZenModeHelper.exitZenMode() || DeviceModeChecker.setZenMode(0)
        ServiceKeys.LOG.debug("Exit - Result - Interruption filter restored: $restored")
        PreferenceStore.putBoolean("ftm_dnd_enabled_by_service", false)
    }
}
