// Targets of the library kinds that the decompiler merged into RippleContinuation; the library keeps
// these internal, nothing in the app creates them.
package app.ripple

import kotlin.coroutines.Continuation

/** The ripple animation whose release RippleContinuation waits for. */
abstract class RippleOwner {
    abstract fun awaitRelease(continuation: Continuation<Any?>): Any?
}
