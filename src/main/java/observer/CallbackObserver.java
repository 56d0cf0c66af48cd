package observer;

import google.availability.certs.DeviceCapabilities;

import app.rx.Disposable;

import app.rx.ObserverContract;

import app.rx.CompositeError;

import nullcheck.NullChecks;

import app.callback.ValueConsumer;

import app.disposables.DisposableHelper;

import common.ResultLauncher;

import android.support.v4.media.session.a_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards events to callbacks. The held reference is the upstream Disposable, or DISPOSED once
 * the observer has terminated or been disposed.
 */
public final class CallbackObserver extends AtomicReference implements ObserverContract, Disposable {
    public final DeviceCapabilities onCompleteAction;
    public final ValueConsumer onErrorAction;
    public final ValueConsumer onNextAction;
    public final ValueConsumer onSubscribeAction;

    public CallbackObserver(ValueConsumer onNext, ValueConsumer onError) {
        // Completion and subscription use the NullChecks defaults.
        DeviceCapabilities onComplete = NullChecks.secondFactory;
        ValueConsumer onSubscribe = NullChecks.thirdFactory;
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Only the first subscription is stored and runs onSubscribeAction.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable exception) {
                a_2.u(exception);
                // A failing subscribe callback cancels upstream, then reports through onError.
                d.dispose();
                onError(exception);
            }
        }
    }

    @Override
    public final void onNext(Object value) {
        // Values arriving after termination or dispose are dropped.
        if (!isDisposed()) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable exception) {
                a_2.u(exception);
                ((Disposable) get()).dispose();
                onError(exception);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (!isDisposed()) {
            // The observer is marked disposed before the callback, so later events are ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorAction.accept(error);
            } catch (Throwable exception) {
                a_2.u(exception);
                // If the error callback itself throws, both throwables go to the global handler
                // together.
                ResultLauncher.onError(new CompositeError(Arrays.asList(new Throwable[]{error, exception})));
            }
        } else {
            // An error after termination is not lost; it goes to the global handler.
            ResultLauncher.onError(error);
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable exception) {
                a_2.u(exception);
                ResultLauncher.onError(exception);
            }
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
