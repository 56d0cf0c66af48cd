/*
 * Callback run once per visited node, in one of two modes: mode 0 checks each DragAndDropNode at
 * the start of a drag session, while mode 1 builds up a shared stop flag and reports whether the
 * traversal should go on.
 */
package app.dragdrop

import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.content.BundleBuilder
import app.tasks.Canvas2
import kotlin.jvm.internal.Ref
import z0.p0_2
import z0.q0_2

internal class DragTraversalHandler : (Any) -> Any? {

    private val mode: Int
    private val state: Ref.BooleanRef

    constructor(state: Ref.BooleanRef) : this(1, state)

    constructor(event: Canvas2, node: DragAndDropNode, state: Ref.BooleanRef) : this(0, state)

    override fun invoke(node: Any): Any? {
        if (mode == 0) {
            val dragAndDropNode = node as DragAndDropNode

            // Nodes whose v_3 flag is false are skipped together with their whole subtree.
            if (!dragAndDropNode.v_3) {
                return p0_2.SkipSubtreeAndContinueTraversal
            }

            if (dragAndDropNode.childNode != null) {
                BundleBuilder.throwIllegalState("DragAndDropTarget self reference must be null at the start of " + "a drag and drop session")
                throw NullPointerException()
            }
            dragAndDropNode.childNode = null
            // The flag is left as it was.
            state.element = state.element
            return p0_2.ContinueTraversal
        } else {
            val q0 = node as q0_2
            // Once the flag is true it stays true, so traversal stops at the first node whose w is
            // set.
            val stop = state.element || (q0 as ScrollableContainerNode).w
            state.element = stop
            return !stop
        }
    }

    private constructor(mode: Int, state: Ref.BooleanRef) {
        this.mode = mode
        this.state = state
    }
}
