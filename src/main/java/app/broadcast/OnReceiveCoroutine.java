package app.broadcast;

import T9.x_2;

import android.content.Context;
import android.content.Intent;

import m8.w_2;

import q8.d_2;

import s8.i_2;

import z8.n_2;

/**
 * Coroutine body started once per broadcast. It passes the captured context and intent to the
 * receiver's handleIntent.
 */
public final class OnReceiveCoroutine extends i_2 implements n_2 {
  public final ListeningReceiver receiver;

  public final Context context;

  public final Intent intent;

  public OnReceiveCoroutine(ListeningReceiver receiver, Context context, Intent intent, d_2 continuation) {
    // Arity 2: invoked with the scope and the continuation.
    super(2, continuation);
    this.receiver = receiver;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public final d_2 create(Object value, d_2 continuation) {
    // Each start gets a fresh instance with the same receiver, context and intent.
    return new OnReceiveCoroutine(this.receiver, this.context, this.intent, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((OnReceiveCoroutine)create((x_2)scope, (d_2)continuation)).invokeSuspend(w_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    r8.a_2 suspended = r8.a_2.COROUTINE_SUSPENDED;
    android.support.v4.media.session.a_2.v(result);
    Context context = this.context;
    Intent intent = this.intent;
    // No suspension point, so the body always completes in one step.
    this.receiver.handleIntent(context, intent);
    return w_2.a;
  }
}
