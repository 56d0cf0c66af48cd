package app.welnolio

/**
 * How battery protection limits the charge: learned from use (smart) or by schedule.
 */
enum class ProtectionMode {
    SMART,
    SCHEDULED,
}
