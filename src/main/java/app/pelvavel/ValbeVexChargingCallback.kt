/*
 * Connects device plug events to the optimized charging service. connect registers this object for
 * power events and binds to the model, and a CONNECTED bind result then launches the
 * prediction-enabling action on the lazily created scope. Plug and unplug events launch their own
 * actions on that same scope, while disconnect unregisters, launches the disabling action and
 * requests an unbind. Prediction and user-pattern callbacks write their results into the
 * repository and the static JalviBexManager setters, so later readers depend on those stored
 * values; the other callbacks only log outcomes.
 */
package app.pelvavel

import android.os.DeadObjectException
import app.charging.ValbeVexInstrumentation
import app.comparators.PlugInTimeComparator
import app.valvitia.SharedHelpers
import app.gesture.ServiceFactory
import logging.LogFormatter
import app.power.PowerConnectionListener
import app.power.PowerConnectionReceiver
import app.preferences.PreferenceStore
import app.schedule.JalviBexManager
import app.schedule.ScheduleDefaults
import app.schedule.TimeUtils
import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel
import com.motorola.aiservices.sdk.optimizedcharging.callback.OptimizedChargingCallback
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements both callback interfaces, so the same instance is registered with the power receiver
 * and passed to bindToService.
 */
class ValbeVexChargingCallback(optimizedChargingModel: OptimizedChargingModel, valbeVexRepository: JalviBexManager, valbeVexInstrumentation: ValbeVexInstrumentation, powerConnectionReceiver: PowerConnectionReceiver) : OptimizedChargingCallback, PowerConnectionListener {
    /**
     * Records whether this instance is registered with powerReceiver; connect and disconnect check
     * it, so repeated calls do not register or unregister twice.
     */
    public var listening : Boolean = false
    @JvmField
    public final val model : OptimizedChargingModel = optimizedChargingModel
    public final val repository : JalviBexManager = valbeVexRepository
    public final val instrumentation : ValbeVexInstrumentation = valbeVexInstrumentation
    public final val powerReceiver : PowerConnectionReceiver = powerConnectionReceiver

    // Coroutine scope for the model calls, created on first use
    public final val scope : Lazy<*> = lazy(ServiceFactory(7))

    /**
     * Work is launched rather than run inline, so this returns to the receiver before the action
     * has finished.
     */
    override public fun onPowerConnected(): Unit {
        (this.scope.value as CoroutineScope).launch(block = PowerConnectedAction(this@ValbeVexChargingCallback, null) as suspend CoroutineScope.() -> Unit)
        return
    }

    /**
     * The byAdaptiveCharging flag is not used; every kind of unplug launches the same action.
     */
    override public fun onPowerDisconnected(byAdaptiveCharging: Boolean): Unit {
        (this.scope.value as CoroutineScope).launch(block = PowerDisconnectedAction(this@ValbeVexChargingCallback, null) as suspend CoroutineScope.() -> Unit)
        return
    }

    /**
     * Registration happens once per listening period, but a bind is attempted on every call; the
     * bind outcome arrives later through onBindResult.
     */
    public final fun connect(): Unit {
        if(!this.listening) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - PowerConnectionReceiver - Action - Power connection manager added to listen callbacks");
            this.powerReceiver.register(this);
            this.listening = true;
        }

        OptimizedChargingHolder.logger.debug("OptimizedCharging - ServiceBind - Action - bindToService");
        val result: String
        if(AIConnectionState.CONNECTED != null) {
            result = try {
                // Passes this object as the bind callback; a DeadObjectException becomes a
                // "Failed: ..." message instead of propagating, so connect does not throw for it.
                this.model.bindToService(this, false, null);
                "Service Connected"
            }
            catch(e: DeadObjectException) {
                SharedHelpers.buildString("Failed: ", e.message.toString())
            }
        }
        else {
            result = "already connected";
        }

        SharedHelpers.reportStringMessage("OptimizedCharging - ServiceBind - Action - bindToService : ", result, OptimizedChargingHolder.logger);
    }

    /**
     * Reverses connect: power events are stopped first, then the disabling action is launched and
     * the unbind is requested, and the outcome is logged in the same way connect logs its own.
     */
    public final fun disconnect(): Unit {
        if(this.listening) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - PowerConnectionReceiver - Action - Power connection manager removed to listen callbacks");
            this.powerReceiver.unregister(this);
            this.listening = false;
        }

        (this.scope.value as CoroutineScope).launch(block = DisablePredictionAction(this@ValbeVexChargingCallback, null) as suspend CoroutineScope.() -> Unit)
        val result: String
        if(AIConnectionState.CONNECTED != null) {
            result = try {
                this.model.unbindFromService();
                "Successfully"
            }
            catch(e: DeadObjectException) {
                SharedHelpers.buildString("Failed: ", e.message.toString())
            }
        }
        else {
            result = "Service not connected - null";
        }

        SharedHelpers.reportStringMessage("OptimizedCharging - ServiceUnbind - Action - unbindService : ", result, OptimizedChargingHolder.logger);
    }

    /**
     * Only CONNECTED leads to further work; DISCONNECTED and ERROR are logged alike, and any other
     * state is logged together with its value.
     */
    override public fun onBindResult(state: AIConnectionState): Unit {
        when(state) {
            AIConnectionState.CONNECTED -> {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - ServiceBind - Outcome - Got connected to Optimized charging Service");
                (this.scope.value as CoroutineScope).launch(block = EnablePredictionAction(this@ValbeVexChargingCallback, null) as suspend CoroutineScope.() -> Unit)
            }
            AIConnectionState.DISCONNECTED, AIConnectionState.ERROR -> {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - ServiceBind - Outcome - Got disconnected from Optimized charging Service");
            }
            else -> {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - ServiceBind - Outcome - Unhandled bind state: " + state);
            }
        }
    }

    /**
     * Status 0 means a prediction came back; status 1 is logged as a failure, and any other status
     * is ignored.
     */
    override public fun onPredict(peStatus: PEStatus, timeStamp: Long): Unit {
        if(peStatus.status == 0) {
            val now = Calendar.getInstance().getTimeInMillis();
            // A prediction is stored only while its timestamp is still in the future: for a
            // timestamp two hours ahead, the minute-of-day values for now and for the timestamp
            // become the start and end, and the prediction is marked ready.
            val isAfterNow = timeStamp > Calendar.getInstance().getTimeInMillis();
            LogFormatter.logBoolean("OptimizedCharging - TimestampCheck - Outcome - Is prediction timestamp after current time: ", isAfterNow, OptimizedChargingHolder.logger);
            if(isAfterNow) {
                val initialMinutes = TimeUtils.toMinutesOfDay(now);
                JalviBexManager.setInitialTimeInMinutes(initialMinutes);
                JalviBexManager.setTerminationTimeInMinutes(TimeUtils.toMinutesOfDay(timeStamp));
                this.repository.setMayaPredictionReadyToGet(true);
                this.instrumentation.recordPrediction(timeStamp);
                val defaultMinutes = ScheduleDefaults.DEFAULT_BEDTIME_MINUTES.toInt();
                // The start time and ready flag are read back from the preference store rather
                // than taken from the local values, so the log shows what is actually stored.
                OptimizedChargingHolder.logger.debug("OptimizedCharging - Predict - Success - InitialTime: " + PreferenceStore.readInt("com.motorola.actions_preferences", defaultMinutes, "smart_battery_initiation_maya_prediction_time_in_minutes") + ", EndTime: " + this.repository.getTerminationTimeInMinutes() + ", PredictionReady: " + PreferenceStore.readBoolean("com.motorola.actions_preferences", "smart_battery_is_maya_prediction_ready_to_get", false));
            }
            else if(timeStamp == 0L) {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - Predict - Outcome - Prediction not available for timestamp: " + now);
            }
            else {
                OptimizedChargingHolder.logger.debug("OptimizedCharging - Predict - Outcome - Invalid timestamp: " + timeStamp);
                this.repository.setMayaPredictionReadyToGet(false);
            }
        }
        else if(1 == peStatus.status) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - Predict - Outcome - Failed to get prediction from optimized charging model");
        }
    }

    /**
     * The error details are neither logged nor stored; only a fixed message is written.
     */
    override public fun onPredictError(errorInfo: ErrorInfo): Unit {
        OptimizedChargingHolder.logger.debug("OptimizedCharging - PredictError - Outcome - Error on prediction from optimized charging model");
    }

    override public fun onSubscribe(peStatus: PEStatus): Unit {
        if(peStatus.status == 0) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - Subscribe - Outcome - Successfully subscribed with optimized charging");
        }
        else {
            // On failure the numeric statusCode is logged, not the status field that was tested.
            SharedHelpers.reportIntMessage("OptimizedCharging - Subscribe - Outcome - Subscribe failed with status: ", peStatus.statusCode, OptimizedChargingHolder.logger);
        }
    }

    override public fun onSubscribeError(errorInfo: ErrorInfo): Unit {
        OptimizedChargingHolder.logger.debug("OptimizedCharging - SubscribeError - Outcome - Failed to subscribe with optimized charging");
    }

    override public fun onUnsubscribe(peStatus: PEStatus): Unit {
        if(peStatus.status == 0) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - Unsubscribe - Outcome - Successfully unsubscribed with optimized charging");
        }
        else {
            SharedHelpers.reportIntMessage("OptimizedCharging - Unsubscribe - Outcome - Unsubscribe failed with status: ", peStatus.statusCode, OptimizedChargingHolder.logger);
        }
    }

    override public fun onUnsubscribeError(errorInfo: ErrorInfo): Unit {
        OptimizedChargingHolder.logger.debug("OptimizedCharging - UnsubscribeError - Outcome - Failed to unsubscribe with optimized charging");
    }

    /**
     * Status 0 always writes something to the repository: either "start-end" from the first
     * pattern, or the marker user_pattern_not_available when the list is empty.
     */
    override public fun onUserPatternAvailable(peStatus: PEStatus, userPatterns: ArrayList<BatteryChargeUserPattern>): Unit {
        val pattern: String
        if(peStatus.status == 0) {
            if(!userPatterns.isEmpty()) {
                if(userPatterns.size > 1) {
                    // Sorts the caller's list in place; with a single element the sort is skipped,
                    // because that element is already the first entry.
                    userPatterns.sortWith(PlugInTimeComparator(11));
                }

                val plugInStart = (userPatterns.get(0) as BatteryChargeUserPattern).plugInStart;
                val plugOutEnd = (userPatterns.get(0) as BatteryChargeUserPattern).plugOutEnd;
                val builder = StringBuilder();
                // Each side is the Calendar's millisecond time, or the text null when that
                // Calendar is absent; for example, 1000 and 5000 give "1000-5000", so the string
                // is non-empty whenever the list was.
                builder.append(plugInStart?.getTimeInMillis());
                builder.append("-");
                builder.append(plugOutEnd?.getTimeInMillis());
                pattern = builder.toString();
            }
            else {
                pattern = "";
            }

            // Empty here only when userPatterns was empty.
            if(pattern.length > 0) {
                this.repository.setUserPatternTime(pattern);
                OptimizedChargingHolder.logger.debug("OptimizedCharging - UserPattern - Success - User pattern: " + pattern);
            }
            else {
                this.repository.setUserPatternTime("user_pattern_not_available");
                OptimizedChargingHolder.logger.debug("OptimizedCharging - UserPattern - Outcome - User pattern is empty");
            }

            return;
        }

        // Status 1 leaves the stored pattern untouched; other non-zero statuses are ignored
        // without logging.
        if(1 == peStatus.status) {
            OptimizedChargingHolder.logger.debug("OptimizedCharging - UserPattern - Outcome - User pattern not available");
        }
    }

    override public fun onUserPatternError(errorInfo: ErrorInfo): Unit {
        OptimizedChargingHolder.logger.debug("OptimizedCharging - UserPatternError - Outcome - Failed to get user pattern from optimized charging model");
    }
}
