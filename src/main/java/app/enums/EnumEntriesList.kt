/*
 * Read-only list over an enum's entries array. Membership and index lookups go straight to the
 * element's ordinal, which assumes entries[i] has ordinal i.
 */
package app.enums

import java.io.Serializable

private class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * An entry whose ordinal falls outside the array, or a different object at that slot, gives
     * false here and -1 from indexOf.
     */
    override fun contains(element: T): Boolean {
        // Only referential equality
        return entries.getOrNull(element.ordinal) === element
    }
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
