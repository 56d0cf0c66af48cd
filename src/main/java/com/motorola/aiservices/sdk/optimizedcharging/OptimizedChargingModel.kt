package com.motorola.aiservices.sdk.optimizedcharging

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.optimizedcharging.callback.OptimizedChargingCallback
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus
import com.motorola.aiservices.sdk.optimizedcharging.message.OptimizedChargingMessage
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.util.ArrayList

/**
 * This class provides methods to get the User pattern collected in past, predict the charger plug out, update the charger plug out, reset the model, subscribe and unsubscribe model
 */
class OptimizedChargingModel(private val context: Context) {

    private val connection: AiServiceConnectionMessengerImpl =
        AiServiceConnectionMessengerImpl(context)
    private val messagePreparing: OptimizedChargingMessage =
        OptimizedChargingMessage()
    private var connectObservable: Disposable? = null
    private val dataProvider: AiServiceDataProvider =
        AiServiceDataProvider(context)
    private var optimizedChargingCallback: OptimizedChargingCallback? = null

    /**
     * These handlers forward to the callback set in bindToService. Before any bind, results are
     * discarded.
     */
    private fun onPredict(status: PEStatus, predictedPlugoutTs: Long) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onPredict")
        optimizedChargingCallback?.onPredict(status, predictedPlugoutTs)
    }

    private fun onPredictError(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onTrainingError")
        optimizedChargingCallback?.onPredictError(errorInfo)
    }

    private fun onSubscribe(status: PEStatus) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onSubscribe")
        optimizedChargingCallback?.onSubscribe(status)
    }

    private fun onSubscribeError(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onSubscribeError")
        optimizedChargingCallback?.onSubscribeError(errorInfo)
    }

    private fun onUnsubscribe(status: PEStatus) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onUnsubscribe")
        optimizedChargingCallback?.onUnsubscribe(status)
    }

    private fun onUserPatternAvailable(
        status: PEStatus,
        userPatterns: ArrayList<BatteryChargeUserPattern>
    ) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onUserPatternAvailable")
        optimizedChargingCallback?.onUserPatternAvailable(status, userPatterns)
    }

    private fun onUserPatternError(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onUserPatternError")
        optimizedChargingCallback?.onUserPatternError(errorInfo)
    }

    private fun onUnsubscribeError(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onUnsubscribeError")
        optimizedChargingCallback?.onUnsubscribeError(errorInfo)

    }

    /**
     * Binds this [OptimizedChargingModel] to the AI Service. The caller can optionally specify
     *
     * [instantLoad] passed on to the connection when binding. Defaults to false.
     * [timeout] the timeout passed on to the connection when binding. Defaults to null.
     *
     * Connection state changes are reported through [OptimizedChargingCallback.onBindResult].
     */
    fun bindToService(
        callback: OptimizedChargingCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        // The callback is stored before binding so early replies and state changes reach it.
        // Calling bindToService again replaces the callback that request results go to.
        this.optimizedChargingCallback = callback
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Binding to Optimized charging handler")
        connection.bindToService(UseCase.OPTIMIZED_CHARGING.intent, instantLoad, timeout)

        val stateSource = connection.state
        val callbackObserver = LambdaObserver<AIConnectionState?>(
            { state: AIConnectionState? ->
                callback.onBindResult(
                    state!!
                )
            },
            { error: Throwable? ->
                val errorTag = Logger.tag
                // Stream errors are only logged; the callback is not told.
                Log.e(errorTag, "Exception on bind state update: " + error!!.message)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        stateSource.subscribe(callbackObserver)

        // Kept so unbindFromService can stop the state updates.
        connectObservable = callbackObserver
    }

    /**
     * @return the status of the optimized charging model
     */
    fun getStatus(): AiStatus {
        // Read through the data provider rather than the bound connection, so this does not depend
        // on bindToService.
        return dataProvider.getModelStatus(UseCase.OPTIMIZED_CHARGING).status
    }

    /**
     * This method to retrieve the user pattern collected in past
     */
    fun getUserPattern() {
        val message = messagePreparing.prepareGetUserPatternsMessage(
            ::onUserPatternAvailable,
            ::onUserPatternError, context
        )
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Sending request retrieve user pattern from Optimized charging handler")
        // If the service is not connected yet, binder is null and the request is silently dropped,
        // so neither onUserPatternAvailable nor onUserPatternError will fire.
        connection.binder?.send(message)
    }

    /**
     * @return the version of the optimized charging model
     */
    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.OPTIMIZED_CHARGING).version
    }

    /**
     * This method to retrieve user prediction behavior based on current charger on time
     */
    fun predict(chargerPluginTs: Long) {
        // The prediction arrives asynchronously through onPredict or onPredictError. It is lost
        // like any other request when binder is null.
        val message = messagePreparing.preparePredictMessage(
            chargerPluginTs, ::onPredict,
            ::onPredictError, context
        )
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Sending Predict request to Optimized charging handler")
        connection.binder?.send(message)

    }

    /**
     * This method sends a request to reset the optimized charging model
     */
    @Throws(RemoteException::class)
    fun resetModel() {
        // No result handler is attached, so the caller gets no confirmation that the reset
        // happened.
        val message = messagePreparing.prepareResetModelMessage(context)
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Sending reset optimized charging model request to handler")
        connection.binder?.send(message)
    }

    /**
     * This method to subscribes to the AI service on successful subscribe it will return a callback method
     */
    fun subscribe() {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Sending subscribe request to Optimized charging handler")
        val message = messagePreparing.prepareSubscribeMessage(
            ::onSubscribe, ::onSubscribeError, context
        )
        // The subscribe outcome is reported only through onSubscribe or onSubscribeError.
        connection.binder?.send(message)
    }

    /**
     * This method Unbinds this client from the AI Service. This must be called when this
     * client no longer requires the use of the service.
     */
    fun unbindFromService() {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Unbinding from Optimized charging handler")
        // DISCONNECTED is reported directly because state updates stop once the subscription is
        // disposed. The stored callback is not cleared, so replies to requests already sent are
        // still forwarded.
        optimizedChargingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()

    }

    /**
     * This method to unsubscribe from the AI service on successful unsubscribe it will return a callback method
     */
    fun unsubscribe() {
        val message = messagePreparing.prepareUnsubscribeMessage(
            ::onUnsubscribe,
            ::onUnsubscribeError, context
        )
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Sending unsubscribe request to Optimized charging handler")
        connection.binder?.send(message)
    }

    /**
     * This method will intimate to ML module to register the charger plug out
     */
    fun updateChargerPlugOut() {
        // Like reset, this is sent without a reply handler, and nothing is sent while binder is
        // null.
        val message = messagePreparing.prepareChargerPlugOutMessage(context)
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "Intimating charger plug out to optimized charging model")
        connection.binder?.send(message)
    }
}
