package calendar.style

import com.airbnb.lottie.value.Keyframe
import java.io.Serializable

// Targets of the library kinds that the decompiler merged into CalendarItemStyle; the library keeps
// these internal, nothing in the app creates them.

/** The keyframes wrapper of Lottie's keyframe animations (package-private in the library). */
interface KeyframesWrapper {
    fun isEmpty(): Boolean

    fun h(value: Float): Boolean

    fun f(): Keyframe<*>

    fun e(): Float

    fun a(): Float

    fun d(value: Float): Boolean
}

/** The callback with an id and a value that another merged kind implements. */
interface IdValueCallback {
    fun g()

    fun b(id: Int, serializable: Serializable?)
}
