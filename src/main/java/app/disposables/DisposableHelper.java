/*
 * Uses the DISPOSED constant as a terminal marker inside AtomicReference slots that hold a
 * Disposable. disposeReference swaps the marker in and disposes whatever was there before. setOnce
 * fills only an empty slot.
 */
package app.disposables;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import nullcheck.NullChecks;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static void disposeReference(AtomicReference atomicReference) {
        Disposable disposable = (Disposable) atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        // getAndSet lets only one caller take the previous value, so these calls dispose it at
        // most once even under races. A null or marker value means there is nothing to dispose.
        if (disposable == disposableHelper || (disposable = (Disposable) atomicReference.getAndSet(disposableHelper)) == disposableHelper || disposable == null) {
            return;
        }
        disposable.dispose();
    }

    /* Stores the disposable only if the reference is still empty; otherwise disposes it and reports a second set. */
    public static boolean setOnce(AtomicReference atomicReference, Disposable d) {
        NullChecks.requireNonNull(d, "d is null");
        if (!atomicReference.compareAndSet(null, d)) {
            d.dispose();
            // DISPOSED in the slot is expected after disposeReference, so only a different
            // disposable triggers the error; d is disposed either way.
            if (atomicReference.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    @Override // Disposable
    public final void dispose() {
    }

    @Override // Disposable
    public final boolean isDisposed() {
        return true;
    }
}
