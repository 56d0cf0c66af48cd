package app.valvitia

/** Position reported by the flat sensors (65538 face down, 65537 face up). */
enum class FlatState {
    NOT_FLAT,
    FLAT_DOWN,
    FLAT_UP,
}
