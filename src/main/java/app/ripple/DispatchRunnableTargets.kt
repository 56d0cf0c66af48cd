// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package app.ripple

/** Kind 10. */
abstract class ObserverTask {
    abstract fun execute()

    companion object {
        fun execute(task: ObserverTask) = task.execute()
    }
}
