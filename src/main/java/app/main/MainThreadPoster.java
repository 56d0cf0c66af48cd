/*
 * Posts runnables to the Android main looper through one shared instance. getInstance creates that
 * instance once, using double-checked locking on the class. post fills the LazyHandler's handler
 * slot the same way before each post.
 */
package app.main;

import android.os.Handler;
import android.os.Looper;

import app.base.StackTraceKt;

public final class MainThreadPoster extends StackTraceKt {
    public static volatile MainThreadPoster instance;
    public final LazyHandler handlerHolder = new LazyHandler();

    public static MainThreadPoster getInstance() {
        MainThreadPoster mainThreadPoster = instance;
        if (mainThreadPoster != null) {
            return mainThreadPoster;
        }
        synchronized (MainThreadPoster.class) {
            // The second check under the lock means two threads that both saw null still create
            // only one instance.
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        LazyHandler handlerHolder = this.handlerHolder;
        // The main-thread handler is created lazily with double-checked locking.
        if (handlerHolder.handler == null) {
            synchronized (handlerHolder.lock) {
                if (handlerHolder.handler == null) {
                    // createAsync marks its messages asynchronous, so synchronization barriers on
                    // the main looper do not hold them back.
                    handlerHolder.handler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        handlerHolder.handler.post(runnable);
    }
}
