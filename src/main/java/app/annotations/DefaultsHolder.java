/*
 * Holds a single shared EmptyAnnotations instance for reuse as the default.
 */
package app.annotations;

public final class DefaultsHolder {
    public static final EmptyAnnotations defaults = new EmptyAnnotations();
}
