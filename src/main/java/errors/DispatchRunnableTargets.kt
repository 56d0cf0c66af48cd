// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package errors

object ErrorHelper {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
