/*
 * Wraps SilentExceptionHandler.DEFAULT as a CoroutineExceptionHandler, forwarding its key,
 * exception handling and context operations to that delegate.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineElementWrapper : CoroutineExceptionHandler {
    private val delegate = SilentExceptionHandler.DEFAULT

    override val key: CoroutineContext.Key<*>
        get() = delegate.key

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) = delegate.handleException(context, exception)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) =
        delegate.get(key)

    /**
     * Hands the delegate, not this wrapper, to operation, so folding a context sees
     * SilentExceptionHandler.DEFAULT as the element.
     */
    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ) = operation(initial, delegate)

    override fun minusKey(key: CoroutineContext.Key<*>) = delegate.minusKey(key)

    override fun plus(context: CoroutineContext) = delegate.plus(context)

    override fun hashCode() = delegate.hashCode()

    /**
     * Any wrapper or any SilentExceptionHandler counts as equal, whatever its state.
     */
    override fun equals(other: Any?) =
        other is CoroutineElementWrapper || other is SilentExceptionHandler
}
