/*
 * Base broadcast receiver that hands each received intent to a coroutine, where the subclass's
 * handleIntent runs inside a lazily created scope. It also keeps registered listener tokens in a
 * concurrent queue. onFirstListener is called before a token joins an empty queue, and
 * onLastListenerRemoved is called whenever a removal leaves the queue empty.
 */
package app.broadcast;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gesture.ServiceFactory;
import app.keys.LazyUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;


public abstract class ListeningReceiver<T> extends BroadcastReceiver {

  /**
   * Not resolved until the first onReceive calls getValue, so the scope is not created while no
   * broadcast has arrived.
   */
  public final Lazy scope;
  public final ConcurrentLinkedQueue<T> pending;
  public final app.device.Logger2 logger = new app.device.Logger2(getClass(), "");

  public ListeningReceiver() {
    scope = LazyUtils.lazy(new ServiceFactory(2));
    pending = new ConcurrentLinkedQueue<>();
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // onReceive returns as soon as the coroutine is launched, so handleIntent may still be
    // running, or not yet started, when the broadcast callback ends.
    BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new OnReceiveCoroutine(this, context, intent, null));
  }

  public abstract void handleIntent(Context context, Intent intent);
  public final void register(T token) {
    // The hook runs before the add, so it still sees an empty queue.
    boolean emptyBefore = pending.isEmpty();
    if (emptyBefore) {
      onFirstListener();
    }

    pending.add(token);
  }

  public abstract void onFirstListener();

  public final void unregister(T token) {
    pending.remove(token);
    // This also fires when the token was never present and the queue was already empty.
    if (pending.isEmpty()) {
      onLastListenerRemoved();
    }
  }

  public abstract void onLastListenerRemoved();

  public final ConcurrentLinkedQueue<T> getListeners() {
    // Returns the live queue itself, so callers see later registrations and removals.
    return pending;
  }

  public final void forEachListener(Function1 callback) {
    // ConcurrentLinkedQueue iteration is weakly consistent: tokens added or removed during the
    // loop may or may not be visited.
    for (T listener : pending) {
      callback.invoke(listener);
    }
  }

  // core: register under the name the policy dialog's button calls.
  public final void addListener(T token) {
    register(token);
  }
}
