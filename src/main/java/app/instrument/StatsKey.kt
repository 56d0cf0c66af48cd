package app.instrument

/**
 * Lift-to-silence counters of the "actions_lts" datastore that go into the daily check-in
 * (LtsInstrumentation.reportState counts them).
 */
enum class StatsKey(val key: String) {
    LIFT_EVENTS("nltse"),
    LIFT_EVENTS_LID_CLOSED("nltse_cl"),
}
