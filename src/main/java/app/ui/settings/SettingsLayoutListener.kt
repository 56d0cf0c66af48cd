package app.ui.settings

import android.view.View

/**
 * The layout-change listener the settings screens register on their root; [kind] names the
 * screen. No screen acts on a layout change.
 */
class SettingsLayoutListener(@JvmField val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
    }
}
