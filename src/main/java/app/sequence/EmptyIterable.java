/*
 * Singleton empty traversable whose iterator is Kotlin's empty iterator and whose root is the
 * singleton itself.
 */
package app.sequence;

import java.util.Iterator;

public final class EmptyIterable implements Traversable, NestedIterable {
    public static final EmptyIterable instance = new EmptyIterable();

    @Override
    public final Traversable getRoot() {
        return instance;
    }

    @Override
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }
}
