/*
 * Handles the user-pattern broadcast and stores its outcome in the repository as a string through
 * setUserPatternTime. A response counts as valid only when its status is 0, its bundle is present
 * and non-empty, and its type is ADAPTIVE_BATTERY_CHARGING. Anything else stores the string
 * user_pattern_not_available.
 */
package app.battery.prediction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.comparators.PlugInTimeComparator
import app.schedule.JalviBexManager
import com.motorola.mya.lib.engine.prediction.PEResponse
import com.motorola.mya.lib.engine.prediction.PredictionType
import com.motorola.mya.lib.engine.prediction.pattern.BatteryChargeUserPattern

internal class ValbeVexPatternReceiver(
    val valbeVexRepository: JalviBexManager,
) : BroadcastReceiver() {
    /**
     * Maintained by PredictionServiceConnection around its register and unregister calls; the
     * receiver itself never reads it.
     */
    internal var registered: Boolean = false

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // Broadcasts with any other action, or a null intent, are ignored.
        if (intent?.action == "com.motorola.mya.prediction.engine.USER_PATTERN") {
            ValbeVexLog.logger.debug("Received user pattern")
            val response =
                intent?.extras?.getParcelable("extra_response") as? PEResponse
            val status = response?.status?.status
            val responseBundle = response?.bundle
            val predictionType = response?.predictionType
            val isValidPEResponse =
                status == CALLBACK_STATUS_SUCCESS &&
                    responseBundle != null &&
                    !responseBundle.isEmpty &&
                    predictionType == PredictionType.ADAPTIVE_BATTERY_CHARGING

            ValbeVexLog.logger
                .debug(
                    "User pattern response status: " +
                        status +
                        ", responseBundle = " +
                        responseBundle +
                        ", predictionType = " +
                        predictionType +
                        ", isValidPEResponse = " +
                        isValidPEResponse,
                )

            if (!isValidPEResponse) {
                ValbeVexLog.logger
                    .debug("isValidPEResponse = $isValidPEResponse")
                valbeVexRepository.setUserPatternTime("user_pattern_not_available")
            } else {
                // The response is read from the extras a second time to get the pattern list out
                // of its bundle.
                val userExtractedPatterns =
                    (intent?.extras?.getParcelable("extra_response") as? PEResponse)
                        ?.bundle
                        ?.getParcelableArrayList<BatteryChargeUserPattern>("extra_user_patterns")

                var timeValue = ""
                // A null or empty list stores an empty string.
                if (!userExtractedPatterns.isNullOrEmpty()) {
                    if (userExtractedPatterns.size > 1) {
                        // Sorting is skipped for a single entry; the stored entry is the first
                        // element after sorting with PlugInTimeComparator.
                        userExtractedPatterns.sortWith(PlugInTimeComparator())
                    }
                    val pluginStart = userExtractedPatterns[0].pluginStart
                    val plugoutEnd = userExtractedPatterns[0].plugoutEnd
                    // Both ends are written as their timeInMillis values joined by a hyphen; for
                    // example, 1000 and 5000 give "1000-5000".
                    timeValue = "${pluginStart.timeInMillis}-${plugoutEnd.timeInMillis}"
                }
                valbeVexRepository.setUserPatternTime(timeValue)
                ValbeVexLog.logger.debug("userPattern = $timeValue")
            }
        }
    }

    private companion object {
        private const val CALLBACK_STATUS_SUCCESS = 0
    }
}
