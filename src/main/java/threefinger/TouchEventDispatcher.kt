package threefinger

import android.view.MotionEvent

/** Hands the touch events it is given to the registered listeners, in registration order. */
class TouchEventDispatcher {
    private val listeners = mutableListOf<(MotionEvent) -> Unit>()

    fun register(listener: (MotionEvent) -> Unit) {
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    fun unregister(listener: (MotionEvent) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(event: MotionEvent) {
        listeners.toList().forEach { it(event) }
    }

    companion object {
        @JvmStatic
        val instance = TouchEventDispatcher()
    }
}
