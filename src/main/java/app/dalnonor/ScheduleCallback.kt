/*
 * Adapts a (hour, minute, enabled) time-picker result to one of three actions chosen by kind.
 * Kinds 0 and 1 forward the time to a DalnoNorConfigFragment, passing the kind as the index. Any
 * other kind treats target as an ActivitySettingItem and stores a window from now until the chosen
 * time in its batteryManager and in JalviBexManager. target must have the type its kind expects,
 * or the cast throws ClassCastException.
 */
package app.dalnonor

import app.schedule.JalviBexManager
import app.schedule.TimeUtils
import debugsettings.ActivitySettingItem
import debugsettings.DebugSettingsLog
import java.util.Calendar

internal class ScheduleCallback(
    private val kind: Int,
    private val target: Any
) : Function3<Int, Int, Boolean, Any> {

    /**
     * Returns Unit for kinds 0 and 1 and the repository otherwise. The else branch ignores
     * enabled.
     */
    override fun invoke(hour: Int, minute: Int, enabled: Boolean): Any = when (kind) {
        0 -> {
            val fragment = target as DalnoNorConfigFragment
            fragment.onTimeSet(hour, minute, 0, enabled)
            Unit
        }
        1 -> {
            val fragment = target as DalnoNorConfigFragment
            fragment.onTimeSet(hour, minute, 1, enabled)
            Unit
        }
        else -> {
            // Only hour and minute are replaced. The date, seconds and millis stay at now, and an
            // earlier time of day moves to the next day so the end stays after the start.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)

            val settingItem = target as ActivitySettingItem
            val valbeVexRepository = settingItem.batteryManager

            val startMillis = Calendar.getInstance().timeInMillis
            // Example: at 22:30 a choice of 06:15 gives today 06:15, which is earlier than now, so
            // it becomes 06:15 tomorrow. Choosing the current hour and minute adds a day only if
            // the clock moved between the two getInstance calls; otherwise end equals start.
            if (cal.timeInMillis < startMillis) cal.add(Calendar.DAY_OF_YEAR, 1)
            val endMillis = cal.timeInMillis
            DebugSettingsLog.logger.debug("$startMillis-$endMillis")
            // The window is stored as "start-end" in epoch milliseconds.
            valbeVexRepository.setUserPatternTime("$startMillis-$endMillis")

            JalviBexManager.setInitialTimeInMinutes(TimeUtils.toMinutesOfDay(startMillis))
            JalviBexManager.setTerminationTimeInMinutes(TimeUtils.toMinutesOfDay(endMillis))
            // Marked ready only after both the pattern string and the minute bounds are stored.
            valbeVexRepository.setMayaPredictionReadyToGet(true)
            valbeVexRepository
        }
    }
}
