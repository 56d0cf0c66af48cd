/*
 * Shared no-argument function that returns null on every call.
 */
package app.util

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
