// Targets of the library kinds that the decompiler merged into ClickListener; the library keeps these
// internal, nothing in the app creates them.
package app.ui.insets

import android.widget.EditText

/** The end icon delegate that clears a text field. DropdownDelegate is in TouchListenerTargets.kt. */
abstract class TagHolder {
  abstract val editText: EditText?

  abstract fun refresh()
}

/** The end icon delegate that shows or masks a password field. */
abstract class PackageChecker {
  abstract val passwordField: EditText?

  abstract fun refresh()
}
