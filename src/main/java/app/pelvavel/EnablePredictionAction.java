/*
 * Coroutine body that subscribes the optimized-charging model of a ValbeVexChargingCallback and
 * logs either success or the failure message. It mirrors the disable action: create copies it onto
 * the same callback, invoke starts it with Unit, and invokeSuspend completes without suspending.
 */
package app.pelvavel;

import android.os.DeadObjectException;

import app.valvitia.SharedHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnablePredictionAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ValbeVexChargingCallback this$0;

    public EnablePredictionAction(ValbeVexChargingCallback p1, Continuation continuationImpl) {
        super(2, continuationImpl);
        this.this$0 = p1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnablePredictionAction(this.this$0, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((EnablePredictionAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // Any failure passed in on resume is rethrown before subscribe is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        String answer;
        try {
            if (false) {
                // lets the SDK's undeclared DeadObjectException be caught
                throw (DeadObjectException) null;
            }
            this.this$0.model.subscribe();
            answer = "Subscribe Successfully";
        } catch (DeadObjectException ex) {
            // Catching here keeps a dead service from failing the coroutine; the logged text
            // becomes "Failed: " plus the exception message.
            answer = SharedHelpers.concat("Failed: ", ex.getMessage());
        }

        SharedHelpers.reportStringMessage("OptimizedCharging - PredictionEnable - Action - ", answer, OptimizedChargingHolder.logger);
        return Unit.INSTANCE;
    }
}
