package app.observers

import app.actions.support.ToggleController

/**
 * Told by the battery policy observers when the system changes the overcharge protection or the
 * optimized charging policy. A feature controller starts again (initialize checks that it is ready
 * and enabled) before the observer applies the new mode.
 */
interface ObserverListener {
    fun onPolicyChanged() {
        (this as? ToggleController)?.initialize()
    }
}
