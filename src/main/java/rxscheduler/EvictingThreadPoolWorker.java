/*
 * ThreadPoolWorker with an expiration stamp in System.nanoTime units; 0 until PeriodicTaskWorker
 * stamps it.
 */
package rxscheduler;

import java.util.concurrent.ThreadFactory;

public final class EvictingThreadPoolWorker extends ThreadPoolWorker {
    public long expirationTime;
    public EvictingThreadPoolWorker(final ThreadFactory threadFactory) {
        super(threadFactory);
        this.expirationTime = 0L;
    }
}
