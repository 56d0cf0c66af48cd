package node

// Targets of the library kinds that the decompiler merged into ViewEventAdapter; the library keeps
// these internal, nothing in the app creates them.
object NodeSupport {
    /** The owner (the host view) of the attached [node]. */
    fun requireOwner(node: Any): Any = throw UnsupportedOperationException()
}
