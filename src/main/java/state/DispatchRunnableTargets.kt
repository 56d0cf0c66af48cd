// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package state

import app.compose.view.SemanticsNodeData

object ConnectionStateObservable {
    /** The node's value for [key], or null where the node has none. */
    fun lookup(node: SemanticsNodeData, key: Any): Any? = node.config.props[key]
}
