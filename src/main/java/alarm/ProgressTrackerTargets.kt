// Targets of the library kinds that the decompiler merged into ProgressTracker; the library keeps these
// internal, nothing in the app creates them.
package alarm

/** The back handler's instance whose channel carries the back progress events. */
abstract class ButtonListenerHolder {
    abstract val progressChannel: Any?
}
