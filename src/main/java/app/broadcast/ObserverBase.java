/*
 * Base content observer whose callbacks are delivered on the main thread. It keeps registered
 * tokens in an insertion-ordered set and calls onFirstRegistered just before the first token is
 * added.
 */
package app.broadcast;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.device.Logger2;

import java.util.LinkedHashSet;

public abstract class ObserverBase extends ContentObserver {
  public static final Logger2 logger = new Logger2(ObserverBase.class);

  public final LinkedHashSet listeners;

  public ObserverBase() {
    super(new Handler(Looper.getMainLooper()));
    this.listeners = new LinkedHashSet();
  }

  public final void register(Object token) {
    // A duplicate token does not re-trigger the hook, because the set is already non-empty.
    boolean emptyBefore = this.listeners.isEmpty();
    if (emptyBefore) {
      this.onFirstRegistered();
    }

    this.listeners.add(token);
  }

  public abstract void onFirstRegistered();
}
