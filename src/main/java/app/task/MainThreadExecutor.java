/*
 * Runs each Runnable later on Android's main thread by posting it to a Handler on the main Looper.
 */
package app.task;

import android.os.Handler;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable r) {
        handler.post(r);
    }
}
