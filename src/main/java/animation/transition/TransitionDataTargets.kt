// Targets of the library kinds that the decompiler merged into TransitionData; the library keeps these
// internal, nothing in the app creates them.
package animation.transition

/** The compiler's hash step for a boolean field: adds its hash, then multiplies. */
object K {
    fun c(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}
