/*
 * Coroutine body run when power is disconnected: it logs the event and tells the
 * optimized-charging model of a ValbeVexChargingCallback that the charger was unplugged. Unlike
 * the connect action it does not check the model's status first; a DeadObjectException from the
 * service is logged and the coroutine still completes with Unit.
 */
package app.pelvavel;

import android.os.DeadObjectException;

import app.valvitia.SharedHelpers;

import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PowerDisconnectedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValbeVexChargingCallback this$0;

    public PowerDisconnectedAction(ValbeVexChargingCallback p1, Continuation continuationImpl) {
        super(2, continuationImpl);
        this.this$0 = p1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PowerDisconnectedAction(this.this$0, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((PowerDisconnectedAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // A failure the coroutine was resumed with is rethrown here, before the event is logged.
        kotlin.ResultKt.throwOnFailure(result);
        OptimizedChargingHolder.logger.debug("OptimizedCharging - PowerEvent - PowerDisconnected");
        OptimizedChargingModel optimizedChargingModel = this.this$0.model;
        try {
            if (false) {
                // lets the SDK's undeclared DeadObjectException be caught
                throw (DeadObjectException) null;
            }
            OptimizedChargingHolder.logger.debug("OptimizedCharging - UpdatePlugOut - Action - Update plug out");
            optimizedChargingModel.updateChargerPlugOut();
        } catch (DeadObjectException ex) {
            // Only the exception message is kept; the failure prefix marks which request failed in
            // the shared log.
            SharedHelpers.reportStringMessage("OptimizedCharging - UpdatePlugOut - Failed: ", ex.getMessage(), OptimizedChargingHolder.logger);
        }
        return Unit.INSTANCE;
    }
}
