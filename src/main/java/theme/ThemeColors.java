package theme;

/**
 * The tutorial screens' theme colours, packed Compose colours, read through
 * ThemeLocals.themeColorsLocal. Nothing provides a value, so the local's default (all 26 colours
 * unspecified) is what is read; the slot of the background among them is taken as the first.
 */
public final class ThemeColors {
    public final long[] colors;
    public final long backgroundColor;

    public ThemeColors(long... colors) {
        this.colors = colors;
        this.backgroundColor = colors[0];
    }
}
