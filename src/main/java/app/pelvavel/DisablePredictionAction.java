/*
 * Coroutine body that unsubscribes the optimized-charging model held by a ValbeVexChargingCallback
 * and logs the result with the shared charging logger. create binds a fresh instance to the same
 * callback, invoke builds and runs it, and invokeSuspend finishes in one pass with no suspension
 * point.
 */
package app.pelvavel;

import android.os.DeadObjectException;

import app.valvitia.SharedHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DisablePredictionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValbeVexChargingCallback this$0;

    public DisablePredictionAction(ValbeVexChargingCallback p1, Continuation contination) {
        super(2, contination);
        this.this$0 = p1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DisablePredictionAction(this.this$0, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((DisablePredictionAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // Rethrows a failure the coroutine was resumed with, so unsubscribe is skipped after an
        // error.
        kotlin.ResultKt.throwOnFailure(result);
        String answer;
        try {
            if (false) {
                // lets the SDK's undeclared DeadObjectException be caught
                throw (DeadObjectException) null;
            }
            this.this$0.model.unsubscribe();
            answer = "Successfully";
        } catch (DeadObjectException ex) {
            // The remote service process has died; the message is logged instead of thrown, so the
            // coroutine still returns Unit.
            answer = SharedHelpers.concat("Prediction Disabled Failed : ", ex.getMessage());
        }
        SharedHelpers.reportStringMessage("OptimizedCharging - PredictionDisable - Action - ", answer, OptimizedChargingHolder.logger);
        return Unit.INSTANCE;
    }
}
