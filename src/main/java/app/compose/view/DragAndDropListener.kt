/*
 * Routes platform drag events from a view into a tree of drag-and-drop nodes rooted at
 * dragSession. Start and end events walk the tree with visitors, while move, drop, enter and exit
 * go to the root node only. Nodes kept in listeners are told about a started drag after the walk.
 */
package app.compose.view

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.platform.`DragAndDropModifierOnDragListener$modifier$1`
import draganddrop.DragAndDropManager
import app.dragdrop.DragAndDropNode
import draganddrop.DragStartedVisitor
import dragevent.DragEventWrapper
import kotlin.jvm.internal.Ref
import node.NodeSupport
import node.TraversalAction
import sets.ArraySet
import sets.ArraySetIterator
import visitors.EventVisitor

class DragAndDropListener : View.OnDragListener, DragAndDropManager {

    val dragSession = DragAndDropNode()
    val listeners = ArraySet(0)
    val modifierListener = `DragAndDropModifierOnDragListener$modifier$1`(this)

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dragEvent = DragEventWrapper(event)
        val action = event.action
        val continueTraversal = TraversalAction.ContinueTraversal
        var result = false
        val session = dragSession
        when (action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val accepted = Ref.BooleanRef()
                val visitor = DragStartedVisitor(dragEvent, session, accepted)
                // The visitor is tried on the root first, and its descendants are visited only
                // when it asks to continue.
                if (visitor.invoke(session) == continueTraversal) {
                    NodeSupport.traverseDescendants(session, visitor)
                }
                // Returning this flag for the start event tells the platform whether this view
                // wants the rest of the drag's events.
                result = accepted.element
                val iterator = ArraySetIterator(listeners)
                while (iterator.hasNext()) {
                    (iterator.next() as DragAndDropNode).onStarted(dragEvent)
                }
            }
            DragEvent.ACTION_DRAG_LOCATION -> session.onMoved(dragEvent)
            DragEvent.ACTION_DROP -> result = session.onDrop(dragEvent)
            DragEvent.ACTION_DRAG_ENDED -> {
                val visitor = EventVisitor(10, dragEvent)
                if (visitor.invoke(session) == continueTraversal) {
                    NodeSupport.traverseDescendants(session, visitor)
                }
            }
            DragEvent.ACTION_DRAG_ENTERED -> session.onEntered(dragEvent)
            DragEvent.ACTION_DRAG_EXITED -> session.onExited(dragEvent)
            else -> {}
        }
        // Only drag start and drop can return true; every other action reports false.
        return result
    }
}
