package app.charging

/**
 * The overcharge protection counters of the "actions_op" datastore that the check-in reports.
 */
enum class ChargingMode(val prefKey: String) {
    ACTIVE("active"),
}
