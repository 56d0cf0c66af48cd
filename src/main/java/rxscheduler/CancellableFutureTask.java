/*
 * Wraps a Runnable so it can be cancelled before or after its Future exists. The atomic reference
 * holds the Future, or the DONE or DISPOSED markers, which are compared only by identity; call,
 * dispose and setFuture race on it with compare-and-set loops.
 */
package rxscheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import nullcheck.NullChecks;

public final class CancellableFutureTask extends AtomicReference<Future<?>> implements Callable<Void>, io.reactivex.rxjava3.disposables.Disposable {

    public final Runnable task;

    public Thread runner;

    public static final FutureTask<Void> DONE = new FutureTask<Void>(NullChecks.firstFactory, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(NullChecks.firstFactory, null);

    public CancellableFutureTask(Runnable task) {
        this.task = task;
    }

    @Override
    public Void call() {
        // The running thread is recorded so dispose from inside the task cancels without
        // interrupting itself.
        runner = Thread.currentThread();
        try {
            task.run();
        } finally {
            // Set in finally, so a throwing task still counts as disposed afterward.
            lazySet(DONE);
            runner = null;
        }
        return null;
    }

    @Override
    public boolean isDisposed() {
        Future<?> s = get();
        return s == DONE || s == DISPOSED;
    }

    @Override
    public void dispose() {
        Future<?> f = get();
        if (f != DONE) {
            if (f != DISPOSED && compareAndSet(f, DISPOSED) && f != null) {
                f.cancel(runner != Thread.currentThread());
            }
        }
    }

    public void setFuture(Future<?> f) {
        for (;;) {
            Future<?> o = get();
            if (o == DONE) {
                return;
            }
            if (o == DISPOSED) {
                // Disposed before the Future was stored: the new Future is cancelled at once
                // instead of being kept.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }
}
