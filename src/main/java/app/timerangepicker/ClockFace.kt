package app.timerangepicker

/** The dial the range picker draws inside its ring: a 24-hour face or a 60-minute face. */
enum class ClockFace {
    HOURS_24_ANALOG,
    MINUTES,
}
