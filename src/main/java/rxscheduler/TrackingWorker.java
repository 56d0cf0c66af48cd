/*
 * Worker that schedules through a ThreadPool with workerTasks as each runnable's parent, and
 * disposes once by calling a on resources, which holds workerTasks and a second container.
 */
package rxscheduler;

import java.util.concurrent.TimeUnit;

public final class TrackingWorker extends Y7.c_2 {
    public final Z7.a_2 resources;

    public final Z7.a_2 workerTasks;
    public volatile boolean disposed;
    public final ThreadPool pool;

    public TrackingWorker(ThreadPool pool) {
        this.pool = pool;
        Z7.a_2 resources = new Z7.a_2(1);
        this.workerTasks = new Z7.a_2(0);
        this.resources = new Z7.a_2(1);
        this.resources.b(resources);
        this.resources.b(this.workerTasks);
    }

    @Override
    public final void a() {
        if (!disposed) {
            disposed = true;
            resources.a();
        }
    }

    @Override
    public final Z7.b_2 b(final Y7.b_2 run, final TimeUnit unit) {
        // Once disposed, calls return c8.b_2.INSTANCE and never reach the pool.
        if (disposed) {
            return c8.b_2.INSTANCE;
        }

        return pool.scheduleActual(run, unit, workerTasks);
    }

    @Override
    public final boolean d() {
        return disposed;
    }
}
