// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package app.ui.insets

/** A text field's drop-down end icon (kind 4). */
abstract class PopupHost {
    abstract fun setPopupVisible(visible: Boolean)
}

/** The dropdown end icon with its text field (kind 5): TouchListener's DropdownDelegate. */
typealias PopupViewHolder = DropdownDelegate
