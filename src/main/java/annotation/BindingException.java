/*
 * Unchecked argument error that carries a binding failure message to callers.
 */
package annotation;

public final class BindingException extends IllegalArgumentException {
    public BindingException(String message) {
        super(message);
    }
}
