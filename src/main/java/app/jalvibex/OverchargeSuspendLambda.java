/*
 * Suspend block that asks the owning settings fragment to refresh its toggle visibility each time
 * it runs. invoke builds a fresh copy bound to the same fragment through create and runs that
 * copy's body at once. The body never suspends and does not look at the incoming integer.
 */
package app.jalvibex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OverchargeSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  
  /**
   * Fragment whose updateToggleVisibility runs on each invocation; every copy made by create
   * shares it.
   */
  public final OverchargeSettingsFragment owner;
  
  public OverchargeSuspendLambda(OverchargeSettingsFragment owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }
  
  public final Continuation create(Object value, Continuation continuation) {
    return new OverchargeSuspendLambda(owner, continuation);
  }
  
  public final Object invoke(Object value, Object object) {
    // The first argument must be a Number or the cast throws; create builds the copy from the
    // continuation and owner.
    int i = ((Number) value).intValue();
    Continuation continuation = (Continuation) object;
    OverchargeSuspendLambda lambda = (OverchargeSuspendLambda) create(Integer.valueOf(i), continuation);
    Unit unit = Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }
  
  public final Object invokeSuspend(Object object) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here, so the fragment is not touched in that case.
    ResultKt.throwOnFailure(object);
    MutableStateFlow log = OverchargeSettingsFragment.LOG;
    owner.updateToggleVisibility();
    return Unit.INSTANCE;
  }
}
