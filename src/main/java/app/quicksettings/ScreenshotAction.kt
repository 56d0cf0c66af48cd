package app.quicksettings

/** The quick screenshot counters of the check-in: screenshots taken, and three-finger touches that took none. */
enum class ScreenshotAction(val key: String) {
    SCREENSHOT("n_qs"),
    COMBO("n_combo")
}
