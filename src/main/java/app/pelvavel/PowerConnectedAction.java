/*
 * Coroutine body run when power is connected: it asks the optimized-charging model for a charge
 * prediction stamped with the current time, then asks for the user's charging pattern. Both
 * requests are made only while the model reports AiStatus.Available, and each sits in its own try
 * block so a dead service in the first still lets the second run. All logging goes through
 * OptimizedChargingHolder.logger.
 */
package app.pelvavel;

import android.os.DeadObjectException;

import app.valvitia.SharedHelpers;

import com.motorola.aiservices.sdk.model.AiStatus;
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PowerConnectedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValbeVexChargingCallback this$0;

    public PowerConnectedAction(ValbeVexChargingCallback p1, Continuation continuationImpl) {
        super(2, continuationImpl);
        this.this$0 = p1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PowerConnectedAction(this.this$0, completion);
    }

    public final Object invoke(Object p1, Object p2) {
        return ((PowerConnectedAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object result) {
        // Rethrows a resume failure before any logging or request.
        kotlin.ResultKt.throwOnFailure(result);
        OptimizedChargingHolder.logger.debug("OptimizedCharging - PowerEvent - PowerConnected");
        OptimizedChargingHolder.logger.debug("OptimizedCharging - PredictRequest - Action - Requesting status prediction");
        // Wall-clock milliseconds, passed to predict as the request time.
        Long timeStamp = System.currentTimeMillis();
        long longValue = timeStamp.longValue();
        OptimizedChargingModel optimizedChargingModel2 = this.this$0.model;
        // Status is checked before calling, so an unavailable model only logs its status and never
        // receives predict.
        if (optimizedChargingModel2.getStatus() instanceof AiStatus.Available) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - PredictRequest - Action - Requesting prediction");
            try {
                if (false) {
                    // lets the SDK's undeclared DeadObjectException be caught
                    throw (DeadObjectException) null;
                }
                optimizedChargingModel2.predict(longValue);
            } catch (DeadObjectException ex2) {
                SharedHelpers.reportStringMessage("OptimizedCharging - PredictRequest - Failed: ", ex2.getMessage(), OptimizedChargingHolder.logger);
            }
        } else {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - PredictRequest Unavailable - Reponse: " + optimizedChargingModel2.getStatus());
        }

        // Status is read again here rather than reused, so a change after the prediction request
        // is seen before getUserPattern.
        OptimizedChargingModel optimizedChargingModel = this.this$0.model;
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            if (optimizedChargingModel.getStatus() instanceof AiStatus.Available) {
                optimizedChargingModel.getUserPattern();
            } else {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - GetUserChargningPattern - Not Available - status:" + optimizedChargingModel.getStatus() + " ");
            }
        } catch (DeadObjectException ex) {
            // Logged and swallowed, like the prediction failure, so the action still completes
            // with Unit.
            SharedHelpers.reportStringMessage("OptimizedCharging - GetUserChargningPattern - Failed: ", ex.getMessage(), OptimizedChargingHolder.logger);
        }
        return Unit.INSTANCE;
    }
}
