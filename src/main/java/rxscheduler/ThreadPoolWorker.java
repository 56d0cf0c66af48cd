/*
 * Worker that owns a one-thread scheduled executor built from the given thread factory and submits
 * each action to it wrapped in a ScheduledRunnable. Disposal shuts the executor down with
 * shutdownNow, after which b returns c8.b_2.INSTANCE instead of scheduling.
 */
package rxscheduler;

import common.ResultLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import nullcheck.NullChecks;

public class ThreadPoolWorker extends Y7.c_2 {

    public final ScheduledExecutorService executor;

    public volatile boolean disposed;

    public ThreadPoolWorker(ThreadFactory threadFactory) {
        executor = Executors.newScheduledThreadPool(1, threadFactory);
        // When SchedulerPools.enabled is set and the executor is a ScheduledThreadPoolExecutor, it
        // is recorded in SchedulerPools.pools.
        boolean cancelNotRemove = SchedulerPools.enabled;
        if (cancelNotRemove && (executor instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor pool = (ScheduledThreadPoolExecutor) executor;
            SchedulerPools.pools.put(pool, executor);
        }
    }

    @Override
    public final void a() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public final Z7.b_2 b(Y7.b_2 action, TimeUnit unit) {

        if (disposed) {
            return c8.b_2.INSTANCE;
        }

        return scheduleActual(action, unit, null);
    }

    public final ScheduledRunnable scheduleActual(Runnable run, TimeUnit unit, Z7.a_2 parent) {
        NullChecks.requireNonNull(run, "run is null");

        ScheduledRunnable re = new ScheduledRunnable(run, parent);

        if (parent != null) {
            // If parent.b returns false, the runnable is returned unsubmitted.
            if (!parent.b(re)) {
                return re;
            }
        }

        try {
            // setFuture may cancel the new Future at once if the runnable was disposed while being
            // submitted.
            re.setFuture(executor.submit((Callable<Object>) re));
        } catch (RejectedExecutionException e) {
            // A shut-down executor throws here; the runnable is passed to parent.e, the error to
            // ResultLauncher.onError, and it is still returned.
            if (parent != null) {
                parent.e(re);
            }
            ResultLauncher.onError(e);
        }

        return re;
    }

    @Override
    public final boolean d() {
        return disposed;
    }
}
