package app.broadcast;

import T9.x_2;
import T9.z_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gesture.ServiceFactory;
import app.keys.LazyUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import m8.l_2;

import z8.k;

public abstract class ListeningReceiver<T> extends BroadcastReceiver {

  public final l_2 scope;
  public final ConcurrentLinkedQueue<T> pending;
  public final app.device.Logger2 logger = new app.device.Logger2(getClass(), "");

  public ListeningReceiver() {
    // The scope is built lazily, on the first broadcast.
    scope = LazyUtils.lazy(new ServiceFactory(2));
    pending = new ConcurrentLinkedQueue<>();
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Each broadcast launches a coroutine instead of handling the intent inside onReceive.
    z_2.s((x_2)scope.getValue(), null, null, new OnReceiveCoroutine(this, context, intent,
        null), 3);
  }

  public abstract void handleIntent(Context context, Intent intent);
  public final void register(T token) {
    // The first-listener hook runs before the token is added, so it still sees an empty queue.
    boolean emptyBefore = pending.isEmpty();
    if (emptyBefore) {
      onFirstListener();
    }

    pending.add(token);
  }

  public abstract void onFirstListener();

  public final void unregister(T token) {
    pending.remove(token);
    // The hook runs whenever the queue ends up empty, even if the token was never registered.
    if (pending.isEmpty()) {
      onLastListenerRemoved();
    }
  }

  public abstract void onLastListenerRemoved();

  public final ConcurrentLinkedQueue<T> getListeners() {
    return pending;
  }

  public final void forEachListener(k callback) {
    for (T listener : pending) {
      callback.invoke(listener);
    }
  }
}
