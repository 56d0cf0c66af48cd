/*
 * RxJava observer that passes each value to an onNext consumer and errors to an onError consumer.
 * It stores its upstream Disposable in itself as an AtomicReference. onSubscribe stores the
 * upstream once, and a throw from onNext disposes the upstream and becomes onError. After an error
 * or completion marks it disposed, later values are dropped and later errors go to RxJavaPlugins.
 */
package observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import nullcheck.NullChecks;

import app.callback.ValueConsumer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements Observer<Object>, Disposable {
    public final Action onCompleteAction;
    public final ValueConsumer onErrorAction;
    public final ValueConsumer onNextAction;
    public final ValueConsumer onSubscribeAction;

    /**
     * Completion and subscribe callbacks are fixed defaults from NullChecks; only onNext and
     * onError are chosen by the caller.
     */
    public CallbackObserver(ValueConsumer onNext, ValueConsumer onError) {
        Action onComplete = NullChecks.secondFactory;
        ValueConsumer onSubscribe = NullChecks.thirdFactory;
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // If a Disposable is already set, setOnce returns false and the subscribe callback is
        // skipped.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable exception) {
                // Fatal errors are rethrown; others cancel the upstream and are routed into
                // onError.
                Exceptions.throwIfFatal(exception);
                d.dispose();
                onError(exception);
            }
        }
    }

    @Override
    public final void onNext(Object value) {
        if (!isDisposed()) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable exception) {
                Exceptions.throwIfFatal(exception);
                ((Disposable) get()).dispose();
                onError(exception);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!isDisposed()) {
            // Marking disposed before calling the consumer keeps any later onNext, onError or
            // onComplete from reaching the consumers.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorAction.accept(error);
            } catch (Throwable exception) {
                Exceptions.throwIfFatal(exception);
                // When the error consumer itself throws, the original error and the new one reach
                // the global handler together.
                RxJavaPlugins.onError(new CompositeException(Arrays.asList(new Throwable[]{error, exception})));
            }
        } else {
            // An error after termination cannot be delivered, so it goes to the global
            // RxJavaPlugins handler instead of being lost.
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable exception) {
                Exceptions.throwIfFatal(exception);
                RxJavaPlugins.onError(exception);
            }
        }
    }

    @Override
    public final void dispose() {
        // Swaps in DISPOSED and disposes whatever upstream was stored, so later events are
        // ignored.
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
