package app.dragdrop

import A.J_2
import android.view.DragEvent
import app.tasks.Canvas2
import b0.k
import geometry.ColorUtils
import kotlin.jvm.internal.w_2
import r5.b_2
import z0.f_2
import z0.l_2
import z0.q0_2

/**
 * Holds one hovered target and one child node, and forwards drag events to them.
 */
internal class DragAndDropNode : k(), q0_2, l_2 {

    override fun o(): Any = Logger2.INSTANCE

    var hoveredTarget: DragAndDropNode? = null

    var childNode: DragAndDropNode? = null

    /**
     * Finds the target under the current drag position and forwards the event to the new and
     * the previously hovered target.
     */
    fun updateDragTarget(event: Canvas2) {
        val currentTarget = this.hoveredTarget
        // The current target is kept while the drag position stays within its bounds; otherwise a
        // new target is searched for.
        val newTarget: DragAndDropNode? = currentTarget?.let { target ->
            val it = event.dragEvent as DragEvent
            if (ColorUtils.isInBounds(target, b_2.h(it.x, it.y))) target else null }
                ?: let { if (!this.j.v_3) null else {
                    // Holds the target found by the traversal, or null if none is found.
                    val foundTarget = w_2(0)
                    f_2.v(this, J_2(foundTarget, this, event, 11))
                    foundTarget.k as DragAndDropNode?
                } }
        // On entering a target, it is notified and then updated, and the child node is cleared.
        if (newTarget != null && currentTarget == null) {
            newTarget.notifyDragEnded(event)
            newTarget.updateDragTarget(event)
            this.childNode?.clearDragTargets(event)
        } else if (newTarget == null && currentTarget != null) {
            this.childNode?.notifyDragEnded(event)
            this.childNode?.updateDragTarget(event)
            currentTarget.clearDragTargets(event)
        } else if (newTarget != currentTarget) {
            newTarget?.notifyDragEnded(event)
            newTarget?.updateDragTarget(event)
            currentTarget?.clearDragTargets(event)
        } else if (newTarget != null) {
            newTarget.updateDragTarget(event)
        } else {
            this.childNode?.updateDragTarget(event)
        }
        this.hoveredTarget = newTarget
    }

    /**
     * Forwards the event to the child node if there is one, otherwise to the hovered target.
     */
    fun endDrag(event: Canvas2) {
        if (this.childNode == null) {
            this.hoveredTarget?.endDrag(event)
        } else {
            this.childNode?.endDrag(event)
        }
    }

    /**
     * Drops both links, so this node forwards nothing until they are set again.
     */
    override fun q0() {
        this.childNode = null
        this.hoveredTarget = null
    }

    /**
     * Forwards the event to the hovered target if there is one, otherwise to the child node.
     */
    fun startDragSession(event: Canvas2): Boolean {
        val target = this.hoveredTarget
        val result = if (target == null) {
                    // False when there is neither a hovered target nor a child node.
                    this.childNode?.startDragSession(event) ?: false
                } else target.startDragSession(event)
        return result
    }

    /**
     * Forwards the event to the child node if there is one, otherwise to the hovered target.
     */
    fun notifyDragEnded(event: Canvas2) {
        if (this.childNode == null) {
            this.hoveredTarget?.notifyDragEnded(event)
        } else {
            this.childNode?.notifyDragEnded(event)
        }
    }

    /**
     * Forwards the event to the child node and the hovered target, then clears the hovered target.
     */
    fun clearDragTargets(event: Canvas2) {
        this.childNode?.clearDragTargets(event)
        this.hoveredTarget?.clearDragTargets(event)
        // The hovered target is cleared before the reference to it is dropped.
        this.hoveredTarget = null
    }
}
