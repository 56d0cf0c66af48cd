/*
 * Thread factory whose inherited AtomicLong numbers each thread, so a factory named "io" yields
 * "io-1", "io-2" and so on.
 */
package rxscheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import app.valvitia.SharedHelpers;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    public final String name;

    public final int priority;

    public final boolean nonBlocking;

    public NamedThreadFactory(String name) {
        // Priority 5 is Thread.NORM_PRIORITY, and threads are plain Thread instances.
        this(name, 5, false);
    }

    public NamedThreadFactory(String name, int priority, boolean nonBlocking) {
        this.name = name;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        String name2 = name + '-' + incrementAndGet();

        Thread t;

        // Only the thread class differs between the branches; name, priority and daemon flag are
        // applied the same way.
        if (nonBlocking) {
            t = new NamedThread(r, name2);
        } else {
            t = new Thread(r, name2);
        }
        t.setPriority(priority);
        // Daemon threads do not keep the JVM alive once other threads end.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return SharedHelpers.appendTwoStrings(new StringBuilder("RxThreadFactory["), name, "]");
    }
}
