/*
 * Holds a volatile slot for the main-thread Handler, plus the lock guarding it, which
 * MainThreadPoster fills lazily on first post.
 */
package app.main;

import android.os.Handler;

import app.base.StackTraceKt;

import java.util.concurrent.Executors;

public final class LazyHandler extends StackTraceKt {
    public volatile Handler handler = null;
    public final Object lock = new Object();

    public LazyHandler() {
        // The pool is created but not kept.
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }
}
