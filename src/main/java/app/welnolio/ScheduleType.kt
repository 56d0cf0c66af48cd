package app.welnolio

/**
 * When scheduled battery protection applies: all the time or within a time range.
 */
enum class ScheduleType {
    ALL_TIME,
    RANGE,
}
