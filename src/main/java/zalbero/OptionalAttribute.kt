package zalbero

/**
 * The edge lights check-in attributes that are reported only when recorded: "el_per" counts the
 * openings of the configuration from the Personalize app.
 */
enum class OptionalAttribute(val key: String) {
    OPENED_FROM_PERSONALIZE("el_per")
}
