/*
 * Callback contract that accepts one untyped value and returns nothing.
 */
package app.callback;

public interface ValueConsumer {
    public void accept(Object obj);
}
