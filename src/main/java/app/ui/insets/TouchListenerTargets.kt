package app.ui.insets

// Targets of the library kinds that the decompiler merged into TouchListener; the library keeps
// these internal, nothing in the app creates them.
/** The end icon delegate of an exposed dropdown menu text field. */
abstract class DropdownDelegate {
    /** When the dropdown was last shown or hidden, in wall-clock milliseconds. */
    abstract var lastToggleTime: Long

    /** Whether the dropdown was toggled by the touch just handled. */
    abstract var recentlyToggled: Boolean

    /** Shows the dropdown when hidden, hides it when shown. */
    abstract fun toggleDropdown()

    // Read by DispatchRunnable kind 5 (k1), which runs after the text changes.
    /** The text field whose dropdown this is. */
    abstract val popup: android.widget.AutoCompleteTextView

    /** Checks or unchecks the end icon to match the dropdown. */
    abstract fun setPopupVisible(visible: Boolean)
}
