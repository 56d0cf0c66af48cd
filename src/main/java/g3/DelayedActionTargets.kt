package g3

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

// Targets of the library kinds that the decompiler merged into DelayedAction; the library keeps
// these internal, nothing in the app creates them.
/** The side sheet behavior's tracker of the state that the sheet settles into. */
abstract class c_2 {
    /** Whether the runnable that continues settling is posted. */
    abstract var c: Boolean

    /** The side sheet behavior that this tracker belongs to. */
    abstract val e: SideSheetBehavior<*>

    /** The state that the sheet settles into. */
    abstract val b: Int

    /** Keeps settling the sheet into [state]. */
    abstract fun a(state: Int)
}

/** The drag helper that moves the sheet. */
val SideSheetBehavior<*>.viewDragHelper: ViewDragHelper?
    get() = throw UnsupportedOperationException()

/** Sets the sheet's state without moving it. */
fun SideSheetBehavior<*>.setStateInternal(state: Int): Unit = throw UnsupportedOperationException()
