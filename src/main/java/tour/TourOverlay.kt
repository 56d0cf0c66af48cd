package tour

import android.view.View

/**
 * The tour demo's overlay: the view that shows while a face is seen.
 */
class TourOverlay(val view: View) {
    fun show() {
        view.visibility = View.VISIBLE
    }

    fun hide() {
        view.visibility = View.GONE
    }
}
