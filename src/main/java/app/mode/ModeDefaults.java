/*
 * Supplies Mode.QUIET as the default mode through a constant and a getter.
 */
package app.mode;

public abstract class ModeDefaults {
    public static final Mode DEFAULT_MODE = Mode.QUIET;

    public static Mode getDefaultMode() {
        return DEFAULT_MODE;
    }
}
