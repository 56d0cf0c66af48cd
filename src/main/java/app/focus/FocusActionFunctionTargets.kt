// Targets of the library kinds that the decompiler merged into FocusActionFunction, FocusRunnable and
// FocusOrderComparator; the library keeps these internal, nothing in the app creates them.
package app.focus

/** The focus owner, which clears focus. */
abstract class h_2 {
    abstract fun c(force: Boolean): Any?
}

/** The focus properties scope. */
abstract class a_2 {
    abstract val a: Any?
}

/** The default focus request result. */
object m_2 {
    val b: Any? get() = throw UnsupportedOperationException()
}

/** The attach state of a modifier node. */
abstract class NodeAttachState {
    abstract val v_3: Boolean
}

/** The focus target node. */
abstract class p_2 {
    abstract val j: NodeAttachState

    abstract fun x0(): Any?
}

/** The focus transactions on a target node. */
object c_2 {
    fun A(node: p_2): Any? = throw UnsupportedOperationException()

    fun B(node: p_2): Any? = throw UnsupportedOperationException()

    fun t(node: p_2): Boolean = throw UnsupportedOperationException()
}
