package app.coroutine;

import coroutines.Logger3;
import coroutines.TapTapSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import contexts.BaseContextElement;
import contexts.ContextKey;
import contexts.CoroutineContext;

public final class SilentExceptionHandler extends BaseContextElement implements TapTapSettings {
    public static final SilentExceptionHandler DEFAULT = new SilentExceptionHandler(Logger3.KEY);
    public static final Object lock = new Object();

    static {
        new ArrayList<>();
        new LinkedHashMap<>();
    }

    @Override // coroutines.TapTapSettings
    public final void handleException(Throwable th, CoroutineContext coroutineContext) {
        // The exception is dropped; the lock is only taken and released.
        synchronized (lock) {
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance of this class and any CoroutineElementWrapper compare equal to this one.
        return (obj instanceof SilentExceptionHandler) || (obj instanceof CoroutineElementWrapper);
    }

    public SilentExceptionHandler(ContextKey contextKey) {
        super(contextKey);
    }
}
