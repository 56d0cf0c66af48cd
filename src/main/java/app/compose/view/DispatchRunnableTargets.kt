// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package app.compose.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.LifecycleRegistry

/** The compose host view (kinds 0, 1 and 26). */
abstract class ComposeHostView(context: Context) : ViewGroup(context) {
    abstract var hoverExitPending: Boolean
    abstract val pendingHoverEvent: MotionEvent?
    abstract val semanticsOwner: SemanticsTree
    abstract fun dispatchHoverExit(event: MotionEvent)
    abstract fun measureAndLayout(sendPointerUpdate: Boolean)

    // Read by ViewEventAdapter's kinds (k2).
    /** Listeners run once the composition has applied its changes. */
    abstract val layoutDebugNodes: MutableList<() -> Any?>

    /** The focus owner of the composition. */
    abstract val focusOwner: Any

    /** Bounds of the focused composable, or null when none has focus. */
    abstract fun currentFocusRect(): Rect?

    /** The composition's layout direction (read by LayoutDirectionProperty). */
    abstract val composeLayoutDirection: Any

    /** Moves focus into the composition in a direction, from the previously focused bounds. */
    abstract fun requestOwnerFocus(direction: androidx.compose.ui.focus.FocusDirection, previouslyFocusedRect: Rect?): Boolean

    companion object {
        // Called by FocusDispatchAdapter's bound reference.
        fun requestOwnerFocus(host: ComposeHostView, direction: androidx.compose.ui.focus.FocusDirection, previouslyFocusedRect: Rect?): Boolean =
            host.requestOwnerFocus(direction, previouslyFocusedRect)
    }
}

/** The host's semantics tree. */
abstract class SemanticsTree {
    abstract fun rootNode(): SemanticsNodeData
}

/** The accessibility semantics updater (kind 1). */
abstract class SemanticsTreeUpdater {
    abstract val owner: ComposeHostView
    abstract var semanticsChangesPending: Boolean
    abstract fun checkForSemanticsChanges()
}

/** A semantics node: its id and its configuration. */
abstract class SemanticsNodeData {
    abstract val id: Int
    abstract val config: SemanticsConfigData
}

/** A node's semantics properties, by key. */
abstract class SemanticsConfigData : Iterable<Map.Entry<Any, Any?>> {
    abstract val props: Map<Any, Any?>
}

/** A node as the current semantics map holds it. */
abstract class SemanticsNodeEntry {
    abstract val node: SemanticsNodeData
}

/** The current semantics nodes by id, in an open-addressing table. */
abstract class SemanticsNodeMap {
    abstract val keys: IntArray
    abstract val values: Array<Any?>
    abstract val metadata: LongArray
    abstract operator fun get(key: Int): Any?
}

/** A node and the semantics map it was seen with, kept to compare against the next pass. */
class SemanticsSnapshot(val node: SemanticsNodeData, val nodes: SemanticsNodeMap)

/** The view and session that content capture events go to (kind 26). */
abstract class ContentCaptureHolder {
    abstract val view: View
    abstract val session: ContentCaptureSession
}

/** The process lifecycle owner's counters and registry (kind 18). */
abstract class ProcessLifecycleCounters {
    abstract var startedCounter: Int
    abstract var resumedCounter: Int
    abstract var pauseSent: Boolean
    abstract var stopSent: Boolean
    abstract val registry: LifecycleRegistry
}

/** The time picker's radial layout (kind 23). */
abstract class RadialViewGroup {
    abstract fun updateLayoutParams()
}
