package app.chargewindow

import java.util.Calendar

/**
 * The optimized-charging window in minutes of the day (0..1439): the predicted plug-in time and the
 * predicted unplug time.
 */
data class ValbeVexTimeWindow(val start: Int, val end: Int) {
    companion object {
        /**
         * A copy of the calendar's day at the given minute of the day.
         */
        @JvmStatic
        fun atTimeOfDay(day: Calendar, minuteOfDay: Int): Calendar {
            val calendar = day.clone() as Calendar
            calendar.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60)
            calendar.set(Calendar.MINUTE, minuteOfDay % 60)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }
    }
}
