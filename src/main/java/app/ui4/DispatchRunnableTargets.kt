// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package app.ui4

/** Holds a runnable that runs once (kind 24). */
abstract class RunnableHolder {
    abstract var runnable: Runnable?
}

/** Kind 25. */
abstract class OverlayManager {
    abstract fun updateOverlay()

    companion object {
        fun updateOverlay(manager: OverlayManager) = manager.updateOverlay()
    }
}
