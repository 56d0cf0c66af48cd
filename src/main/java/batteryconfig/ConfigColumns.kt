package batteryconfig

/**
 * The columns of the battery configuration provider: the charge limits in percent, -1 when none.
 */
object ConfigColumns {
    val columns: List<String> = listOf("charging_upper_limit", "charging_lower_limit")
}
