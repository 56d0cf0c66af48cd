/*
 * Coroutine body launched by ListeningReceiver.onReceive, capturing the receiver, context and
 * intent. create copies these into a fresh instance bound to a continuation, and invoke builds
 * that instance and runs it. invokeSuspend calls handleIntent once and completes with Unit without
 * ever suspending.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OnReceiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ListeningReceiver receiver;

  public final Context context;

  public final Intent intent;

  public OnReceiveCoroutine(ListeningReceiver receiver, Context context, Intent intent, Continuation continuation) {
    // Arity 2 matches the Function2 shape of (scope, continuation).
    super(2, continuation);
    this.receiver = receiver;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new OnReceiveCoroutine(this.receiver, this.context, this.intent, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // The scope argument is only cast, never stored, because the body does not use it.
    return ((OnReceiveCoroutine)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows a failure carried in result before the intent is handled.
    ResultKt.throwOnFailure(result);
    Context context = this.context;
    Intent intent = this.intent;
    this.receiver.handleIntent(context, intent);
    return Unit.INSTANCE;
  }
}
