package dalnonor

/**
 * The edge light colours of the configuration screen, in the order of the stored colour value
 * (DalnoNor.getColorValue is an index into these): the first five are the first row of buttons,
 * the last five the second row.
 */
enum class ColorOption {
    BLUE,
    CYAN,
    GREEN,
    MINT,
    PURPLE,
    RED,
    TEAL,
    SPRING,
    VIOLET,
    YELLOW;

    /** The stored colour value of this option (its position), as the colour buttons' listener reads it. */
    @JvmField
    val index: Int = ordinal

    /**
     * The same ten options under the names the colour map of SwitchingProvider kind 11 gives them,
     * matched by the place of their button in the two rows (toggleOne to toggleFive).
     */
    companion object {
        @JvmField val COLOR_HAZE = BLUE
        @JvmField val COLOR_HONEY = CYAN
        @JvmField val COLOR_LAKE = GREEN
        @JvmField val COLOR_MERLOT = MINT
        @JvmField val COLOR_SEAWAY = PURPLE
        @JvmField val COLOR_DARK_LAKE = RED
        @JvmField val COLOR_MAGENTA = TEAL
        @JvmField val COLOR_SAFFRON = SPRING
        @JvmField val COLOR_WAVE = VIOLET
        @JvmField val COLOR_WHITE = YELLOW
    }
}
