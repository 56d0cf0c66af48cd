/*
 * Suspend block that takes a coroutine scope and passes it, together with a new RippleResetLambda
 * for the owner, to a single call whose result it returns. invoke makes a copy holding the scope
 * through create and runs its body straight away.
 */
package app.ripple;

import T9.CoroutineScope;

import m8.Unit;

import q8.Continuation;

import r8.CoroutineSingletons;

import s8.SuspendLambda;

import z8.Function2;

public final class RippleScopeLambda extends SuspendLambda implements Function2 {
  
  /**
   * Set only by create; invokeSuspend casts it to CoroutineScope.
   */
  public Object scope;
  public final RippleOwner owner;
  
  public RippleScopeLambda(RippleOwner owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }
  
  public final Continuation create(Object value, Continuation continuation) {
    RippleScopeLambda lambda = new RippleScopeLambda(owner, continuation);
    lambda.scope = value;
    return lambda;
  }
  
  public final Object invoke(Object obj, Object object) {
    return ((RippleScopeLambda) create((CoroutineScope) obj, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
  }
  
  public final Object invokeSuspend(Object object) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    android.support.v4.media.session.a_2.v(object);
    return T9.z_2.s((CoroutineScope) scope, null, null, new RippleResetLambda(owner, null), 3);
  }
}
