package coroutines

// Targets of the library kinds that the decompiler merged into ViewEventAdapter; the library keeps
// these internal, nothing in the app creates them.
/** Told when a cancellable continuation is cancelled. */
interface CancelHandler {
    fun onCancellation(cause: Throwable?)
}
