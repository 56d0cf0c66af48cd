/*
 * Runs one Callable on a private single background thread and posts its result to a Callback on
 * the main looper. The executor shuts itself down in finally after its first task, whether the
 * task succeeds or throws. Each instance therefore serves one task, and later submissions are only
 * logged.
 */
package com.motorola.mya.generic;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyaTaskExecutor {
  private final String TAG = MyaTaskExecutor.class.getSimpleName();

  private final Handler handler;
  private final ExecutorService executor;

  public interface Callback<R> {
    void onComplete(R result);
  }

  public MyaTaskExecutor() {
    this.executor =  Executors.newSingleThreadExecutor();
    this.handler =  new Handler(Looper.getMainLooper());
  }

  public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
    if(!executor.isShutdown() && !executor.isTerminated()) {
      executor.execute(() -> runInBackground(callable, callback));
    } else {
      Logger.e(TAG, "Cannot execute since executor is shutdown");
    }
  }

  private <R> void runInBackground(Callable<R> caller, Callback<R> callback) {
    try {
      Logger.d(TAG, "Executing the task in background thread");
      final R result = caller.call();
      // The result goes through the main-looper handler, so onComplete never runs on the worker
      // thread; an exception from call skips the callback entirely.
      handler.post(() -> callback.onComplete(result));

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      Logger.d(TAG, "Shutting down the executor on completion of task execution");
      executor.shutdown();
    }
  }

}
