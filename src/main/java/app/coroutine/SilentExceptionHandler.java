/*
 * Coroutine exception handler that swallows every exception it receives. Handling only takes and
 * releases a shared static lock, without logging or rethrowing. DEFAULT is registered under
 * CoroutineExceptionHandler.Key.
 */
package app.coroutine;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public static final SilentExceptionHandler DEFAULT = new SilentExceptionHandler(CoroutineExceptionHandler.Key);
    public static final Object lock = new Object();

    static {
        new ArrayList<>();
        new LinkedHashMap<>();
    }

    @Override // coroutines.TapTapSettings
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        synchronized (lock) {
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality ignores the key, so all instances match each other, and any
        // CoroutineElementWrapper matches as well.
        return (obj instanceof SilentExceptionHandler) || (obj instanceof CoroutineElementWrapper);
    }

    @Override
    public final int hashCode() {
        // All instances get one hash, which agrees with equals treating every
        // SilentExceptionHandler as equal.
        return SilentExceptionHandler.class.hashCode();
    }

    public SilentExceptionHandler(CoroutineContext.Key<?> contextKey) {
        super(contextKey);
    }
}
