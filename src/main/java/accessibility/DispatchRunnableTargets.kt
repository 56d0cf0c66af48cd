// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package accessibility

import app.compose.view.ComposeHostView
import app.compose.view.ContentCaptureHolder
import app.compose.view.SemanticsNodeData
import app.compose.view.SemanticsNodeMap
import app.compose.view.SemanticsSnapshot

/** The content capture manager of the compose host (kind 26). */
abstract class AccessibilityDelegate {
    abstract val hostView: ComposeHostView
    abstract val previousMap: MutableMap<Int, SemanticsSnapshot>
    abstract var previousSnapshot: SemanticsSnapshot
    abstract var updatePending: Boolean
    abstract val contentCaptureHolder: ContentCaptureHolder?
    abstract fun needsUpdate(): Boolean
    abstract fun buildSnapshotMap(): SemanticsNodeMap
    abstract fun sendSubtreeChanges(node: SemanticsNodeData, previous: SemanticsSnapshot)
    abstract fun sendPropertyChanges(node: SemanticsNodeData, previous: SemanticsSnapshot)
}
