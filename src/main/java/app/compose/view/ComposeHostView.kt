package app.compose.view

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect

// Targets of the library kinds that the decompiler merged into ViewEventAdapter; the library keeps
// these internal, nothing in the app creates them.
/** The compose host view that a composition is drawn into. */
abstract class ComposeHostView(context: Context) : ViewGroup(context) {
    /** Listeners run once the composition has applied its changes. */
    abstract val layoutDebugNodes: MutableList<() -> Any?>

    /** The focus owner of the composition. */
    abstract val focusOwner: Any

    /** Bounds of the focused composable, or null when none has focus. */
    abstract fun currentFocusRect(): Rect?
}
