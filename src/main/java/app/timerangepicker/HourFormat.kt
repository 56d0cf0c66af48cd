package app.timerangepicker

/** How the range picker shows hours. */
enum class HourFormat {
    FORMAT_12,
    FORMAT_24,
}
