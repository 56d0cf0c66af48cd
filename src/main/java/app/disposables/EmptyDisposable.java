/*
 * Two stateless disposables whose dispose does nothing: INSTANCE reports itself disposed, and
 * NEVER reports not disposed.
 */
package app.disposables;

import io.reactivex.rxjava3.disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override // reactive.Disposable
    public final void dispose() {
    }

    @Override // reactive.Disposable
    public final boolean isDisposed() {
        return this == INSTANCE;
    }
}
