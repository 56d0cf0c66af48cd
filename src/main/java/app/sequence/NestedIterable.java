/*
 * Traversable that can also report the Traversable it is rooted in.
 */
package app.sequence;

public interface NestedIterable extends Traversable {
    Traversable getRoot();
}
