package app.timerangepicker

/**
 * A time of day on the range picker, as minutes since midnight (0 to 1439).
 */
data class TimeOfDay(val minutes: Int) {
    constructor(hour: Int, minute: Int) : this(hour * 60 + minute)

    val hour: Int get() = minutes / 60
    val minute: Int get() = minutes % 60
}
