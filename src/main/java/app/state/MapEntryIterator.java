/*
 * Iterates over a t_2 map by walking a supplied entry iterator one step ahead, yielding entries,
 * keys or values depending on kind. Removal goes through the map itself. upcoming holds the next
 * entry to return, and current holds the last one returned, which remove deletes.
 */
package app.state;

import A8.a_2;

import Z.t_2;
import Z.x_2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, a_2 {

    public final t_2 map;
    public final Iterator entries;
    public int expectedModCount;
    public Map.Entry upcoming;
    public Map.Entry current;
    public final int kind;

    public MapEntryIterator(t_2 map, Iterator entries, int kind) {
        this.kind = kind;
        this.map = map;
        this.entries = entries;
        // The modification count is read once here and refreshed only by remove; next never
        // compares it.
        this.expectedModCount = map.c().d;
        // Primes upcoming so that hasNext is correct before the first call to next.
        advance();
    }

    public final void advance() {
        current = upcoming;
        upcoming = this.entries.hasNext() ? (Map.Entry) this.entries.next() : null;
    }

    @Override
    public boolean hasNext() {
        return upcoming != null;
    }

    // kind 0 yields entries, 1 keys, anything else values.
    @Override
    public Object next() {
        switch (kind) {
            case 0: {
                advance();
                if (current != null) {
                    return new x_2(this);
                }
                throw new IllegalStateException();
            }
            case 1: {
                Map.Entry entry = upcoming;
                if (entry != null) {
                    advance();
                    return entry.getKey();
                }
                throw new IllegalStateException();
            }
            default: {
                Map.Entry entry = upcoming;
                if (entry != null) {
                    advance();
                    return entry.getValue();
                }
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public void remove() {
        // Example: with entries A and B, next on kind 1 returns A's key and leaves current at A.
        // remove then deletes A and clears current, so a second remove throws
        // IllegalStateException.
        if (map.c().d != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (current != null) {
            map.remove(current.getKey());
            current = null;
            expectedModCount = map.c().d;
        } else {
            throw new IllegalStateException();
        }
    }
}
