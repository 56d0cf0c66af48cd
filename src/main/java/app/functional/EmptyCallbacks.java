/*
 * ResultCallback whose enter and exit do nothing. EMPTY and NO_OP are separate instances, so they
 * are not reference-equal.
 */
package app.functional;

public final class EmptyCallbacks implements ResultCallback {
    public static final EmptyCallbacks EMPTY = new EmptyCallbacks();
    public static final EmptyCallbacks NO_OP = new EmptyCallbacks();

    @Override
    public void enter() {}

    @Override
    public void exit() {}
}
