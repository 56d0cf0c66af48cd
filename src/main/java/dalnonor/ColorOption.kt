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
}
