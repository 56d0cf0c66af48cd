package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.Logger2;
import app.gesture.ServiceFactory;
import app.keys.LazyUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class ListeningReceiver extends BroadcastReceiver {
  public static final Logger2 logger = new Logger2(ListeningReceiver.class);

  public final Lazy scope;
  public final ConcurrentLinkedQueue pending;

  public ListeningReceiver() {
    // The scope is built lazily, on the first broadcast.
    scope = LazyUtils.lazy(new ServiceFactory(2));
    pending = new ConcurrentLinkedQueue<>();
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Each broadcast launches a coroutine instead of handling the intent inside onReceive.
    BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new OnReceiveCoroutine(this, context, intent, null));
  }

  public abstract void handleIntent(Context context, Intent intent);
  public final void register(Object token) {
    // The first-listener hook runs before the token is added, so it still sees an empty queue.
    boolean emptyBefore = pending.isEmpty();
    if (emptyBefore) {
      onFirstListener();
    }

    pending.add(token);
  }

  public abstract void onFirstListener();

  public final void unregister(Object token) {
    pending.remove(token);
    // The hook runs whenever the queue ends up empty, even if the token was never registered.
    if (pending.isEmpty()) {
      onLastListenerRemoved();
    }
  }

  public abstract void onLastListenerRemoved();

  public final void forEachListener(Function1 callback) {
    for (Object listener : pending) {
      callback.invoke(listener);
    }
  }
}
