// Targets of the library kinds that the decompiler merged into AnimatablePathValue; the library keeps
// these internal, nothing in the app creates them.
package app.ripple

import app.animation2.Animatable

/** Lottie's base animatable value, which holds the keyframes of one property. */
abstract class ScheduleMode(@JvmField val keyframes: List<*>) : Animatable {
    override fun getKeyframes(): List<*> = keyframes

    override fun isStatic(): Boolean = throw UnsupportedOperationException()
}
