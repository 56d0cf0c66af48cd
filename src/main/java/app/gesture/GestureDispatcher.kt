package app.gesture

/** Told by the edge-swipe detector that the split-screen gesture was made while a tutorial runs. */
interface GestureDispatcher {
    fun onGesturePerformed()
}
