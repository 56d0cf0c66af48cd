package focus

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection

// Targets of the library kinds that the decompiler merged into ViewEventAdapter; the library keeps
// these internal, nothing in the app creates them.
object FocusInterop {
    /** The View.FOCUS_* direction of [direction], or null when it has none. */
    fun toAndroidDirection(direction: FocusDirection): Int? = throw UnsupportedOperationException()

    /** Asks [view] to take focus coming from [direction] and [rect]. */
    fun requestViewFocus(view: View, direction: Int?, rect: Rect?): Boolean = throw UnsupportedOperationException()
}
