/*
 * Groups an Executor, a d_2 callback and a per-instance lock object, all fixed at construction.
 */
package app.task;

import C2.d_2;

import java.util.concurrent.Executor;

public final class ExecutorConfig {

    public final Executor executor;
    public final d_2 callback;
    public final Object lock = new Object();

    public ExecutorConfig(Executor executor, d_2 callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
