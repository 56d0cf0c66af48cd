/*
 * Stateless singleton function that returns null on every call.
 */
package app.progress

internal object EmptyResultFunction : () -> Any? {
    override fun invoke(): Any? = null
}
