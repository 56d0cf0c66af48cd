/*
 * Iterates an IndexedCollection from index 0 upward. When kind is 0 it returns child collections
 * from getElementAt; for any other kind it returns strings from getStringAt. The count comes from
 * size() at construction and is counted down, and remove() always throws.
 */
package app.serial.descriptors;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyIterator implements Iterator, KMappedMarker {
    public final int kind;
    public final IndexedCollection source;
    /**
     * Counts down from the size at construction, and next() maps it to index size() - remaining,
     * so size 3 yields indexes 0, 1, 2.
     */
    public int remaining;

    /**
     * Both constructor branches do the same thing, so any kind value is accepted; only 0 changes
     * what next() returns.
     */
    public ReadOnlyIterator(IndexedCollection collection, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.source = collection;
                this.remaining = collection.size();
                return;
            default:
                this.source = collection;
                this.remaining = collection.size();
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.remaining > 0) {
                    return true;
                }
                return false;
            default:
                if (this.remaining > 0) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                IndexedCollection indexedCollection = this.source;
                // size() is read again on every call, so the index stays in step only while the
                // size is unchanged; calling next() after hasNext() is false asks for index
                // size().
                int i = this.remaining;
                this.remaining = i - 1;
                return indexedCollection.getElementAt(indexedCollection.size() - i);
            default:
                IndexedCollection indexedCollection2 = this.source;
                int i2 = this.remaining;
                this.remaining = i2 - 1;
                return indexedCollection2.getStringAt(indexedCollection2.size() - i2);
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
