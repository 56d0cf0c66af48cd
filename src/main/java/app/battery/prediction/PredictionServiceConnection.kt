/*
 * Binds to the remote context engine and drives the battery-charging prediction flow over that
 * binding. onServiceConnected registers the user-pattern receiver and tears down any earlier
 * subscription. It then subscribes, registers for prediction updates and asks for the user
 * pattern, in that order. The shared state is remoteService, subscribed and requestId: each caught
 * remote failure sets remoteService to null, so later safe calls do nothing, and requestId is
 * reused until an unregister or a failed registration clears it.
 */
package app.battery.prediction

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import app.actions.support.AppContextHelper
import app.battery.ValbeVexReceiver
import app.charging.ValbeVexInstrumentation
import app.display.registerReceiverWithPermission
import app.valvitia.SharedHelpers
import app.schedule.JalviBexManager
import com.motorola.mya.lib.engine.IContextEngineRemoteService
import com.motorola.mya.lib.engine.prediction.PERequest
import com.motorola.mya.lib.engine.prediction.PredictionType

internal class PredictionServiceConnection(
    context: Context,
    val valbeVexRepository: JalviBexManager,
    val valbeVexInstrumentation: ValbeVexInstrumentation,
) : ServiceConnection {
    /**
     * Null before the first connection, after a disconnect and after any caught remote failure;
     * every remote call goes through ?. so it is skipped while this is null.
     */
    var remoteService: IContextEngineRemoteService? = null
    var subscribed: Boolean = false
    /**
     * Id sent in each PERequest; it is set lazily by registerPredictionUpdates and cleared by
     * PredictionRegistrationCallback.onFailure and by the teardown in onServiceConnected.
     */
    var requestId: String? = null
    /**
     * Registered by PredictionRegistrationCallback after a successful registration and
     * unregistered in the teardown of onServiceConnected; its registered flag records which state
     * it is in.
     */
    val receiverRegistration: ValbeVexReceiver = ValbeVexReceiver(this, valbeVexRepository)
    val patternReceiver: ValbeVexPatternReceiver =
        ValbeVexPatternReceiver(valbeVexRepository)
    val predictionCallback: PredictionSubscriptionCallback =
        PredictionSubscriptionCallback(this)
    val unsubscribeCallback: PredictionUnsubscribeCallback =
        PredictionUnsubscribeCallback(this)

    fun requestUserPattern() {
        SharedHelpers.reportStringMessage("Get user pattern, requestId = ", requestId.toString(), ValbeVexLog.logger)
        // Does nothing while requestId is null, so it only has an effect once
        // registerPredictionUpdates has assigned an id.
        requestId?.let {
            try {
                val request = PERequest(it)
                val requestBundle = Bundle()
                requestBundle.putParcelable("request_object", request)
                remoteService?.getUserPattern(PredictionType.ADAPTIVE_BATTERY_CHARGING, requestBundle)
            } catch (e: DeadObjectException) {
                // DeadObjectException is not a RuntimeException, so both are caught; either way
                // the binder is dropped so later calls skip the remote service.
                remoteService = null
                ValbeVexLog.logger.error("Error to getUserPattern, e= $e")
            } catch (e: RuntimeException) {
                remoteService = null
                ValbeVexLog.logger.error("Error to getUserPattern, e= $e")
            }
        }
    }

    fun registerPredictionUpdates() {
        SharedHelpers.reportStringMessage("Register prediction updates, requestId = ", requestId.toString(), ValbeVexLog.logger)
        // The local copy lets the null check smart-cast, and an id that is already set is reused
        // so registration, pattern requests and unregister all send the same id.
        var requestId = this.requestId
        if (requestId == null) {
            requestId = JalviBexManager.getMayaRequestId()
            this.requestId = requestId
        }
        val request = PERequest(requestId)
        val requestBundle = Bundle()
        requestBundle.putParcelable("request_object", request)
        try {
            // A new callback object is made per call; its onSuccess registers receiverRegistration
            // and its onFailure clears requestId.
            remoteService?.registerPredictionUpdates(
                PredictionType.ADAPTIVE_BATTERY_CHARGING,
                requestBundle,
                PredictionRegistrationCallback(this),
            )
        } catch (e: DeadObjectException) {
            remoteService = null
            ValbeVexLog.logger.error("Error to registerPredictionUpdates, e= $e")
        } catch (e: RuntimeException) {
            remoteService = null
            ValbeVexLog.logger.error("Error to registerPredictionUpdates, e= $e")
        }
    }

    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?,
    ) {
        ValbeVexLog.logger.debug("ServiceConnected - Service connected")
        remoteService = IContextEngineRemoteService.Stub.asInterface(binder)
        // The registered flag stops a second registration when onServiceConnected runs again
        // before onServiceDisconnected has unregistered the receiver.
        if (!patternReceiver.registered) {
            ValbeVexLog.logger.debug("Register pattern receiver")
            val application = AppContextHelper.getActionsApplication()
            application.registerReceiverWithPermission(
                patternReceiver,
                IntentFilter("com.motorola.mya.prediction.engine.USER_PATTERN"),
                "com.motorola.mya.engine.permission.CONTEXT_ENGINE",
            )
            patternReceiver.registered = true
        }
        // Drop an existing subscription before subscribing again.
        if (subscribed) {
            ValbeVexLog.logger.debug("Unsubscribe for prediction")
            subscribed = false
            SharedHelpers.reportStringMessage("Unregister prediction updates, requestId = ", requestId.toString(), ValbeVexLog.logger)
            requestId?.let { id ->
                if (receiverRegistration.registered) {
                    // The receiver is unregistered before the remote unregister, and its flag is
                    // cleared even when unregisterReceiver throws IllegalArgumentException.
                    try {
                        (receiverRegistration.target as JalviBexManager).setMayaPredictionReadyToGet(false)
                        val application = AppContextHelper.getActionsApplication()
                        application.unregisterReceiver(receiverRegistration)
                        ValbeVexLog.logger.debug("Unregister receiver")
                    } catch (e: IllegalArgumentException) {
                        ValbeVexLog.logger.errorWithThrowable("Could not unregister receiver", e)
                    }
                    receiverRegistration.registered = false
                }
                try {
                    val request = PERequest(id)
                    val requestBundle = Bundle()
                    requestBundle.putParcelable("request_object", request)
                    remoteService?.unregisterPredictionUpdates(
                        requestBundle,
                        PredictionType.ADAPTIVE_BATTERY_CHARGING,
                    )
                } catch (e: DeadObjectException) {
                    remoteService = null
                    ValbeVexLog.logger.error("Error to unregisterPredictionUpdates, e= $e")
                } catch (e: RuntimeException) {
                    remoteService = null
                    ValbeVexLog.logger.error("Error to unregisterPredictionUpdates, e= $e")
                } finally {
                    // Cleared in finally whether or not the remote call failed, so the resubscribe
                    // below makes registerPredictionUpdates fetch a new id.
                    requestId = null
                }
            }

            try {
                // Runs even when requestId was null, since it sits outside the let, and it reuses
                // the shared unsubscribeCallback.
                remoteService?.unsubscribePrediction(
                    PredictionType.ADAPTIVE_BATTERY_CHARGING,
                    unsubscribeCallback,
                )
            } catch (e: DeadObjectException) {
                remoteService = null
                ValbeVexLog.logger.error("Error to unsubscribeForPrediction, e= $e")
            } catch (e: RuntimeException) {
                remoteService = null
                ValbeVexLog.logger.error("Error to unsubscribeForPrediction, e= $e")
            } finally {
                subscribed = false
            }
        }

        if (!subscribed) {
            ValbeVexLog.logger.debug("Prediction - Subscribing for prediction")
            // Set before the remote call; registerPredictionUpdates and requestUserPattern catch
            // their own exceptions, so only a failure of subscribePrediction reaches the catches
            // below and resets it.
            subscribed = true
            try {
                remoteService?.let {
                    it.subscribePrediction(
                        PredictionType.ADAPTIVE_BATTERY_CHARGING,
                        predictionCallback,
                    )
                    // registerPredictionUpdates comes first because it assigns requestId
                    // synchronously, and requestUserPattern needs that id.
                    registerPredictionUpdates()
                    requestUserPattern()
                }
            } catch (e: DeadObjectException) {
                subscribed = false
                remoteService = null
                ValbeVexLog.logger.error("Prediction - Error subscribing for prediction: $e")
            } catch (e: RuntimeException) {
                subscribed = false
                remoteService = null
                ValbeVexLog.logger.error("Prediction - Error subscribing for prediction: $e")
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        ValbeVexLog.logger.debug("ServiceDisconnected - Service disconnected")

        // Only the pattern receiver is unregistered here; receiverRegistration keeps its
        // registered flag.
        if (patternReceiver.registered) {
            try {
                val application = AppContextHelper.getActionsApplication()
                application.unregisterReceiver(patternReceiver)
                ValbeVexLog.logger.debug("Unregister pattern receiver")
            } catch (e: IllegalArgumentException) {
                ValbeVexLog.logger.errorWithThrowable("Could not unregister pattern receiver", e)
            }
            patternReceiver.registered = false
        }

        remoteService = null
        // With subscribed false, the next onServiceConnected skips the teardown block and
        // subscribes directly.
        subscribed = false
    }
}
