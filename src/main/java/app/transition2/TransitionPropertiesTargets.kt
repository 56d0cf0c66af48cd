// Targets of the library kinds that the decompiler merged into TransitionProperties; the library keeps
// these internal, nothing in the app creates them.
package app.transition2

import android.util.Property

/** A view property of the transition library (transition alpha, clip bounds), picked by kind. */
@Suppress("UNCHECKED_CAST")
class CameraAvailabilityLogger(type: Class<*>, name: String, val kind: Int) :
    Property<Any?, Any?>(type as Class<Any?>, name) {
    override fun get(target: Any?): Any? = throw UnsupportedOperationException()

    override fun set(target: Any?, value: Any?): Unit = throw UnsupportedOperationException()
}
