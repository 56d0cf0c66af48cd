/*
 * Minimal contract for anything that can hand out an Iterator.
 */
package app.sequence;

import java.util.Iterator;

public interface Traversable {
    Iterator iterator();
}
