/*
 * Wraps one e_2 task, built with its own lock object and a c_2 made with 3, and fails that task
 * with a given exception.
 */
package app.task;

import N2.t_2;

import alarm.c_2;
import alarm.e_2;

public final class TaskCompletion {

    public final e_2 task;

    public TaskCompletion() {
        e_2 holder = new e_2();
        holder.b = new Object();
        holder.c = new c_2(3);
        this.task = holder;
    }

    public final void setException(Exception exception) {
        e_2 holder = task;
        t_2.c(exception, "Exception must not be null");
        Object lock = holder.b;
        synchronized (lock) {
            // Once a is set, later calls return without storing anything or calling p; p runs only
            // after the lock is released.
            if (holder.a) {
                return;
            }
            holder.a = true;
            holder.e = exception;
        }
        ((c_2) holder.c).p(holder);
    }
}
