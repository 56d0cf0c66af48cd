package app.ui

import android.view.View

/**
 * A layout step on a pair of views, posted to the target view; kind picks the step. Kind 7 gives
 * both buttons the taller one's height, so side-by-side buttons line up.
 */
class PairedViewRunnable(val target: View, val kind: Int, val other: View) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val height = maxOf(target.height, other.height)
                for (view in listOf(target, other)) {
                    val layoutParams = view.layoutParams
                    layoutParams.height = height
                    view.layoutParams = layoutParams
                }
            }
        }
    }
}
