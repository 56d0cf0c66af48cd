// Targets of the library kinds that the decompiler merged into FocusOrderComparator; the library keeps
// these internal, nothing in the app creates them.
package z0

import app.focus.p_2

/** A layout node: its parent and its place order among its siblings. */
abstract class E_2 {
    abstract fun q(): E_2?

    abstract fun r(): Int
}

/** The node helpers: the layout node that holds a focus target. */
object f_2 {
    fun t(node: p_2): E_2? = throw UnsupportedOperationException()
}
