package theme;

/**
 * The tutorial screens' theme colours, packed Compose colours, read through
 * ThemeLocals.themeColorsLocal. The first commit only ever builds it with all 26 colours the same
 * (the local's default, ServiceFactory kind 16), so the slot of the background among them is not
 * known; it is taken as the first.
 */
public final class ThemeColors {
    public final long[] colors;
    public final long backgroundColor;

    public ThemeColors(long... colors) {
        this.colors = colors;
        this.backgroundColor = colors[0];
    }
}
