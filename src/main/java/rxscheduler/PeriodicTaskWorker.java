/*
 * Scheduler worker that borrows an EvictingThreadPoolWorker from an EvictExpiredTask cache, runs
 * actions on it while tracking them in tasks, and returns it to the cache when disposed.
 */
package rxscheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PeriodicTaskWorker extends Y7.c_2 implements Runnable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    public final Z7.a_2 tasks;

    public final EvictingThreadPoolWorker task;

    public final EvictExpiredTask parent;

    public PeriodicTaskWorker(final EvictExpiredTask parent) {
        this.parent = parent;
        this.tasks = new Z7.a_2(0);

        EvictingThreadPoolWorker w;
        if (parent.composite.k) {
            w = SchedulerPoolFactory.shutdownWorker;
        } else {
            // A null poll with a non-empty queue means another thread took the entry first, so it
            // polls again; only an empty queue creates a new worker.
            while ((w = parent.queue.poll()) == null) {
                if (parent.queue.isEmpty()) {
                    w = new EvictingThreadPoolWorker(parent.threadFactory);
                    parent.composite.b(w);

                    break;
                }
            }
        }
        this.task = w;
    }

    @Override
    public void a() {
        if (disposed.compareAndSet(false, true)) {
            tasks.a();
            // With purgeEnabled the return to cache is itself scheduled on the borrowed worker,
            // running run below, rather than done on the disposing thread.
            if (SchedulerPoolFactory.purgeEnabled) {
                task.scheduleActual(this, TimeUnit.NANOSECONDS, null);
            } else {
                task.expirationTime = System.nanoTime() + parent.periodNanos;
                parent.queue.offer(task);
            }
        }
    }

    @Override
    public Z7.b_2 b(final Y7.b_2 action, final TimeUnit unit) {
        if (tasks.k) {

            return c8.b_2.INSTANCE;
        }

        return task.scheduleActual(action, unit, tasks);
    }

    @Override
    public boolean d() {
        return disposed.get();
    }

    @Override
    public void run() {
        // For example a 60-second period stamps expiration at now plus 60,000,000,000 ns.
        long i = System.nanoTime() + parent.periodNanos;
        task.expirationTime = i;
        parent.queue.offer(task);
    }
}
