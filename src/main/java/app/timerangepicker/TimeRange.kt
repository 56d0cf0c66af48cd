/*
 * Pairs two times of day; toString formats the duration from start to end as H:MM, wrapping past
 * midnight.
 */
package app.timerangepicker


internal class TimeRange(
    val start: TimeOfDay,
    val end: TimeOfDay
) {
    private val durationMinutes: Int
        get() {
            val startMinute = start.minutes
            val endMinute = end.minutes
            // For example, start 22:30 (1350) and end 06:15 (375) give 1440 - 975 = 465, printed
            // as "7:45". Equal times give "0:00".
            return if (startMinute > endMinute) 1440 - (startMinute - endMinute) else endMinute - startMinute
        }

    override fun toString(): String {
        return (durationMinutes / 60 % 24).toString() + ":" + (durationMinutes % 60).toString().padStart(2, '0')
    }
}
