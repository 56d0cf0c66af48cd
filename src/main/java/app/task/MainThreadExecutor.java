package app.task;

import U2.d_2;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final d_2 handler = new d_2(Looper.getMainLooper());

    @Override
    public final void execute(Runnable r) {
        // The handler is built on the main looper, so r is queued to run later on that thread.
        handler.post(r);
    }
}
