/*
 * Suspend block that takes a coroutine scope and passes it to the same call three times, each time
 * with a new enter, exit and finish lambda built for the owner. The three calls run in that order,
 * and the result of the third becomes the block's result. invoke makes a copy through create that
 * holds the scope.
 */
package app.ripple;

import T9.CoroutineScope;

import m8.Unit;

import q8.Continuation;

import r8.CoroutineSingletons;

import s8.SuspendLambda;

import z8.Function2;

public final class RippleLaunchLambda extends SuspendLambda implements Function2 {
  
  public Object scope;
  public final RippleOwner owner;
  
  public RippleLaunchLambda(RippleOwner owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }
  
  public final Continuation create(Object value, Continuation continuation) {
    RippleLaunchLambda lambda = new RippleLaunchLambda(owner, continuation);
    lambda.scope = value;
    return lambda;
  }
  
  public final Object invoke(Object obj, Object object) {
    return ((RippleLaunchLambda) create((CoroutineScope) obj, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
  }
  
  public final Object invokeSuspend(Object object) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    android.support.v4.media.session.a_2.v(object);
    CoroutineScope scope = (CoroutineScope) this.scope;
    RippleOwner owner;
    // The owner is read once and handed to all three lambdas, so they all act on the same
    // RippleOwner.
    T9.z_2.s(scope, null, null, new RippleEnterLambda(owner = this.owner, null), 3);
    T9.z_2.s(scope, null, null, new RippleExitLambda(owner, null), 3);
    return T9.z_2.s(scope, null, null, new RippleFinishLambda(owner, null), 3);
  }
}
