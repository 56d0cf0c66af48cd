package app.welnolio

/**
 * The daily battery protection schedule: start and end as hour and minute.
 */
data class JalviBexSchedule(val startHour: Int, val startMinute: Int, val endHour: Int, val endMinute: Int)
