// Targets of the library kinds that the decompiler merged into MultiCallback; the library keeps these
// internal, nothing in the app creates them.
package app.collections

object CollectionOps {
    /** The list without the first occurrence of element. */
    fun <T> updated(list: List<T>, element: T): List<T> = list - element
}
