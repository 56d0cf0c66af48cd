// Targets of the library kinds that the decompiler merged into TabIndicatorView; the library keeps these
// internal, nothing in the app creates them.
package app.ripple

import android.content.Context
import android.view.View

/** A ripple host view, which draws one ripple. */
class TabItemView(context: Context) : View(context)
