package app.taptap

/** What the tap-tap tutorial shows: waiting, or the strength of the tap just felt. */
enum class TapTapState {
    IDLE,
    ON_GENTLE_TAP,
    ON_MODERATE_TAP,
    ON_HARD_TAP
}
