// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package app.ui.insets

import android.widget.AutoCompleteTextView

/** A text field's drop-down end icon (kind 4). */
abstract class PopupHost {
    abstract fun setPopupVisible(visible: Boolean)
}

/** The drop-down end icon with its text field (kind 5). */
abstract class PopupViewHolder {
    abstract val popup: AutoCompleteTextView
    abstract var lastShowing: Boolean
    abstract fun setPopupVisible(visible: Boolean)
}
