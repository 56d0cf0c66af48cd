package gesture.taptap

/**
 * Tap-tap counters of the "actions_taptap" datastore that go into the daily check-in
 * (TapTapStatsReporter counts them by screen state and for a closed lid).
 */
enum class StatsKey(val key: String) {
    SCREEN_OFF("trtt_off"),
    LOCKED("trtt_lck"),
    UNLOCKED("trtt_ulk"),
    LID_CLOSED("trtt_cl"),
}
