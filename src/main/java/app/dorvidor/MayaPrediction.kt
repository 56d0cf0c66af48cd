/*
 * Decides whether a prediction mode may be activated for a power state. The state's timestamp must
 * fall inside an active window, the mode must be enabled, and a stored flag must be set; then at
 * least 180 minutes must remain until the stop time. Each function casts powerState.owner to
 * PIContext and powerState.calendar to Calendar, so it needs a state holding those types.
 * canMayaPredictionBeActivated runs the validity check first and works out the remaining minutes
 * only when that check passes.
 */
package app.dorvidor

import app.battery2.PowerState
import app.battery.prediction.ValbeVexLog
import app.chargewindow.ValbeVexTimeWindow
import app.device.Logger2
import app.preferences.PreferenceStore
import app.valbevex4.PIContext
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Top-level logger that canMayaPredictionBeActivated and minutesUntilStopTime write to.
 */
val logger = Logger2(PowerState::class.java, "")

fun canMayaPredictionBeActivated(powerState: PowerState): Boolean {
    val isMayaPredictionStateValid = isMayaPredictionStateValid(powerState)
    var isMayaPredictionModeReady = false
    if (isMayaPredictionStateValid) {
        // For example, a stop time of 07:00 and a timestamp of 04:30 give 150 minutes, so the mode
        // stays off.
        val isMayaPredictionTimeIntervalEnoughToFullyCharge = minutesUntilStopTime(powerState) >= 180

        logger.debug("Minimum recharge time  = 180, isMayaPredictionTimeIntervalEnoughToFullyCharge = $isMayaPredictionTimeIntervalEnoughToFullyCharge")

        isMayaPredictionModeReady = isMayaPredictionTimeIntervalEnoughToFullyCharge
    }

    logger.debug("canMayaPredictionModeBeActivated = $isMayaPredictionModeReady")
    return isMayaPredictionModeReady
}

fun minutesUntilStopTime(powerState: PowerState): Int {
    val context = powerState.owner as PIContext
    val timeStamp = powerState.calendar as Calendar
    val stopTimeCal = context.componentHolder.getStopTime(timeStamp)
    // abs turns a stop time already passed into a positive gap, so 30 minutes after the stop reads
    // as 30, not -30.
    val diffInLong = abs(stopTimeCal.timeInMillis - timeStamp.timeInMillis)
    // toMinutes truncates, so a gap of 179 minutes 59 seconds counts as 179 and fails the 180
    // check.
    val timeDiffMin = TimeUnit.MILLISECONDS.toMinutes(diffInLong).toInt()
    logger.debug("stopTimeCal = ${stopTimeCal.time}, timeStamp = ${timeStamp.time}, timeDiffMin = $timeDiffMin")
    return timeDiffMin
}

fun isMayaPredictionStateValid(powerState: PowerState): Boolean {
    val context = powerState.owner as PIContext
    val jalviBex = context.batteryComponent.jalviBex
    val componentHolder = context.componentHolder
    val timeStamp = powerState.calendar as Calendar

    val timeWindow = componentHolder.timeWindow as ValbeVexTimeWindow
    val startTimeCal = ValbeVexTimeWindow.atTimeOfDay(timeStamp, timeWindow.start)
    val endTimeCal = ValbeVexTimeWindow.atTimeOfDay(timeStamp, timeWindow.end)
    // Move the start by one day so that the window matches the timestamp when it spans midnight
    if (startTimeCal.before(endTimeCal)) {
        // The window lies within one day, e.g. 01:00–06:00. A timestamp of 22:00 is past the end,
        // so start moves to the next 01:00 and the timestamp falls outside.
        if (endTimeCal.before(timeStamp)) {
            startTimeCal.add(Calendar.DAY_OF_YEAR, 1)
        }
    } else if (timeStamp.before(endTimeCal) || timeStamp == endTimeCal) {
        // The window crosses midnight, e.g. 22:00–06:00. At 03:00 start becomes the previous day's
        // 22:00, so the timestamp lies after it.
        startTimeCal.add(Calendar.DAY_OF_YEAR, -1)
    }
    ValbeVexLog.logger.debug("ValbeVex - getStartTime: ${startTimeCal.time}")
    val stopTimeCal = componentHolder.getStopTime(timeStamp)

    // Calendar.before and after are strict, so the equality checks make both window edges count as
    // inside.
    val isWithinActiveTime = (timeStamp.after(startTimeCal) || timeStamp == startTimeCal) &&
            (timeStamp.before(stopTimeCal) || timeStamp == stopTimeCal)

    val isMayaPredictionModeEnabled = jalviBex.isMayaPredictionModeEnabled()
    // A missing preference reads as false, which keeps the mode off.
    val isMayaPredictionReadyToGet = PreferenceStore.readBoolean(
        "com.motorola.actions_preferences",
        "smart_battery_is_maya_prediction_ready_to_get",
        false
    )
    val isMayaOnValidState = isWithinActiveTime && isMayaPredictionModeEnabled && isMayaPredictionReadyToGet

    logger.debug("isWithinActiveTime = $isWithinActiveTime, isMayaPredictionModeEnabled = $isMayaPredictionModeEnabled, " +
            "isMayaPredictionReadyToGet = $isMayaPredictionReadyToGet, isMayaOnValidState = $isMayaOnValidState")

    return isMayaOnValidState
}
