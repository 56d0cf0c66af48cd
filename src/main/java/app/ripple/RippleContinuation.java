/*
 * Continuation frame for RippleOwner.awaitRelease; resuming stores the result and calls that
 * method again with this frame, so it can go on from its saved label.
 */
package app.ripple;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RippleContinuation extends ContinuationImpl {
  
  public Object result;
  public int label;
  public final RippleOwner owner;
  public RippleOwner rippleState;
  
  public RippleContinuation(RippleOwner owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }
  
  public final Object invokeSuspend(Object object) {
    result = object;
    // mark the continuation as resumed
    label |= 0x80000000;
    return owner.awaitRelease(this);
  }
}
