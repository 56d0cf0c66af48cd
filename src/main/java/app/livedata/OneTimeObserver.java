package app.livedata;

import androidx.lifecycle.Observer;

/* Forwards a value to the wrapped observer only while the pending flag is set, clearing it on delivery. */
public final class OneTimeObserver implements Observer {
    public final Observer observer;
    public final ObservableValue runOnce;

    public OneTimeObserver(ObservableValue runOnce, Observer observer) {
        this.runOnce = runOnce;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only the caller that flips the pending flag from true to false forwards the value, so
        // one set of the flag delivers to at most one call.
        if (this.runOnce.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
    }
}
