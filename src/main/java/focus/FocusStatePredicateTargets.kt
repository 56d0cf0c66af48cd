// Targets of the library kinds that the decompiler merged into FocusStatePredicate; the library keeps
// these internal, nothing in the app creates them.
package focus

/** A focus direction under its key (the library's own keeps the key private). */
class FocusDirection(val value: Int)

/** The focus target modifier node. */
abstract class FocusTargetNode

/** Moves focus to [node] coming from [direction]; null when the request was not decided. */
fun FocusInterop.requestFocusFor(node: FocusTargetNode, direction: Int): Boolean? =
    throw UnsupportedOperationException()
