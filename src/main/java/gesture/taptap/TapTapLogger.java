package gesture.taptap;

/**
 * A logger handle that a class keeps under its kind number (19 for the battery schedule's time
 * helpers, 20 for the DI log holder); nothing logs through it yet.
 */
public final class TapTapLogger {
    public final int kind;

    public TapTapLogger(int kind) {
        this.kind = kind;
    }
}
