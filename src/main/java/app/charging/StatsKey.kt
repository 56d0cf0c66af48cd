package app.charging

/**
 * The optimized-charging counters of the "actions_oc" datastore that the check-in reports.
 */
enum class StatsKey(val prefKey: String) {
    TIME_NOT_CHARGING("time_nc"),
    PREDICTION_DIFF("op_diff"),
    DISCONNECTED_BEFORE_FULL("n_d_bfc"),
}
