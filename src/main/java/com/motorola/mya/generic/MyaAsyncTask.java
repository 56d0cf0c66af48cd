/*
 * Runs itself as a Callable on a fresh single-use MyaTaskExecutor and receives its own result on
 * the main thread through onComplete, which then drops the executor reference.
 */
package com.motorola.mya.generic;

import java.util.concurrent.Callable;

public abstract class MyaAsyncTask implements Callable , MyaTaskExecutor.Callback {

  private final String TAG = MyaAsyncTask.class.getSimpleName();
  private MyaTaskExecutor myaTaskExecutor;

  public MyaAsyncTask() {
    myaTaskExecutor = new MyaTaskExecutor();
  }

  @Override
  public void onComplete(Object object) {
    //override this method
    Logger.d(TAG, "Completed executing MyaAsyncTask");
    myaTaskExecutor = null;
  }

  public void execute() {
    myaTaskExecutor.executeAsync(this, this);
  }
}
