/*
 * Keeps a cache of idle EvictingThreadPoolWorker instances and, when a time unit is given, runs
 * itself on a one-thread scheduled pool to drop workers whose expiration time has passed.
 * PeriodicTaskWorker takes workers from the queue and puts them back with a fresh expiration
 * stamp; dropped workers are handed to composite.e.
 */
package rxscheduler;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class EvictExpiredTask implements Runnable {

    public final Z7.a_2 composite;

    public final ConcurrentLinkedQueue<EvictingThreadPoolWorker> queue;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture<?> future;

    public final ThreadFactory threadFactory;

    public final long periodNanos;

    public EvictExpiredTask(final long expirationPeriod, final TimeUnit unit,
            final ThreadFactory threadFactory) {

        // For example 60 SECONDS becomes 60,000,000,000 ns; a null unit gives 0 and no evictor is
        // started.
        this.periodNanos = unit != null ? unit.toNanos(expirationPeriod) : 0L;

        this.queue = new ConcurrentLinkedQueue<EvictingThreadPoolWorker>();

        this.composite = new Z7.a_2(0);

        this.threadFactory = threadFactory;

        ScheduledExecutorService evictorService = null;

        ScheduledFuture<?> task = null;
        if (unit != null) {
            evictorService = Executors.newScheduledThreadPool(1, SchedulerPoolFactory.threadFactory);

            // The first check waits one full period; each later check starts a period after the
            // previous one ends.
            task = evictorService.scheduleWithFixedDelay(this, this.periodNanos, this.periodNanos,
                    TimeUnit.NANOSECONDS);
        }
        executor = evictorService;
        future = task;
    }

    // Drops queued workers whose expiration time has passed; stops at the first one still alive.
    @Override
    public void run() {
        if (!queue.isEmpty()) {
            long now = System.nanoTime();

            Iterator<EvictingThreadPoolWorker> it = queue.iterator();
            while (it.hasNext()) {
                EvictingThreadPoolWorker w = it.next();
                if (w.expirationTime <= now) {
                    // remove returns true for only one caller, so a worker removed concurrently is
                    // passed to composite.e just once.
                    if (queue.remove(w)) {
                        composite.e(w);
                    }
                } else {
                    return;
                }
            }
        }
    }

}
