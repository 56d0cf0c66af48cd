package batteryconfig

/**
 * The tables of the battery configuration provider, by URI match code.
 */
enum class ConfigTable {
    CONFIG,
}
