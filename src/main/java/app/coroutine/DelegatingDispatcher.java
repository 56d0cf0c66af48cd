/*
 * Forwards dispatching, delay scheduling and immediate-dispatcher lookup to the object held in a
 * DelegateHolder, which is built from the constructor's MainDispatcher. Every call reads the
 * holder again instead of caching its value. Delay calls use the held object only when it also
 * implements DelayScheduler, and otherwise fall back to DefaultDelays.DEFAULT.
 */
package app.coroutine;

import coroutines.CancelHandle;
import coroutines.DefaultDelays;
import coroutines.DelayScheduler;
import coroutines.Dispatcher;
import coroutines.MainDispatcher;
import coroutines.PendingContinuation;

import contexts.CoroutineContext;

public final class DelegatingDispatcher extends MainDispatcher implements DelayScheduler {

    public final DelegateHolder delegate;

    public DelegatingDispatcher(MainDispatcher mainDispatcher) {
        this.delegate = new DelegateHolder(mainDispatcher);
    }

    @Override // coroutines.DelayScheduler
    public final CancelHandle runAfterDelay(long delay, Runnable runnable, CoroutineContext coroutineContext) {
        Object current = this.delegate.get();
        // A delegate that cannot schedule delays is not an error here: the type check yields null,
        // and the shared default scheduler takes over.
        DelayScheduler scheduler = current instanceof DelayScheduler ? (DelayScheduler) current : null;
        if (scheduler == null) {
            scheduler = DefaultDelays.DEFAULT;
        }
        return scheduler.runAfterDelay(delay, runnable, coroutineContext);
    }

    @Override // coroutines.DelayScheduler
    public final void resumeAfterDelay(long delay, PendingContinuation continuation) {
        Object current = this.delegate.get();
        DelayScheduler scheduler = current instanceof DelayScheduler ? (DelayScheduler) current : null;
        if (scheduler == null) {
            scheduler = DefaultDelays.DEFAULT;
        }
        scheduler.resumeAfterDelay(delay, continuation);
    }

    /**
     * Unlike the delay methods, the dispatch methods have no fallback, so the cast throws
     * ClassCastException if the held object is not a Dispatcher.
     */
    @Override // coroutines.Dispatcher
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        ((Dispatcher) this.delegate.get()).dispatch(coroutineContext, runnable);
    }

    @Override // coroutines.Dispatcher
    public final void dispatchLater(CoroutineContext coroutineContext, Runnable runnable) {
        ((Dispatcher) this.delegate.get()).dispatchLater(coroutineContext, runnable);
    }

    @Override // coroutines.Dispatcher
    public final boolean shouldDispatch(CoroutineContext coroutineContext) {
        return ((Dispatcher) this.delegate.get()).shouldDispatch(coroutineContext);
    }

    @Override // coroutines.MainDispatcher
    public final MainDispatcher getImmediate() {
        MainDispatcher immediate;
        Object current = this.delegate.get();
        MainDispatcher mainDispatcher = current instanceof MainDispatcher ? (MainDispatcher) current : null;
        // Returns this when the delegate is not a MainDispatcher or has no immediate variant, so
        // the result is never null.
        return (mainDispatcher == null || (immediate = mainDispatcher.getImmediate()) == null) ? this : immediate;
    }
}
