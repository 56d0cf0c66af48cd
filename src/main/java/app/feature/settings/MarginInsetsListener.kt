package app.feature.settings

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Keeps the view below the status bar: its top margin follows the status bar's inset.
 */
class MarginInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        params.topMargin = insets.getInsets(WindowInsets.Type.statusBars()).top
        view.layoutParams = params
        return insets
    }
}
