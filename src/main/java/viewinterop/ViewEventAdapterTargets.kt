package viewinterop

import android.graphics.Rect
import android.view.View

// Targets of the library kinds that the decompiler merged into ViewEventAdapter; the library keeps
// these internal, nothing in the app creates them.
/** Focus group around a view embedded in a composition. */
abstract class FocusGroupNode {
    /** The child of the embedded view that last held focus. */
    abstract val focusedChild: View?
}

object FocusGroupSupport {
    /** The view embedded at [node]. */
    fun hostedView(node: FocusGroupNode): View = throw UnsupportedOperationException()

    /** The focused rect of [focusOwner], in the coordinates of [view]. */
    fun focusedRect(focusOwner: Any, hostView: View, view: View): Rect? = throw UnsupportedOperationException()

    /** Whether [descendant] lies inside [view]. */
    fun containsDescendant(view: View, descendant: View): Boolean = throw UnsupportedOperationException()
}
