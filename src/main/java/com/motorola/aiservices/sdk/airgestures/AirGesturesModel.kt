/*
 * Client-side entry point for the air gestures use case. bindToService stores the callback, starts
 * the service binding and forwards connection-state updates to that callback. applyAirGestures
 * then sends gesture data through the bound binder, and the reply is routed to the same callback.
 * Version and status are read from AiServiceDataProvider, apart from the binding. bindToService
 * has to come first: a send with no binder is skipped, and results that arrive with no callback
 * are dropped.
 */
package com.motorola.aiservices.sdk.airgestures

import android.content.Context
import android.os.RemoteException
import com.motorola.aiservices.sdk.airgestures.callback.AirGesturesCallback
import com.motorola.aiservices.sdk.airgestures.message.AirGesturesMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

class AirGesturesModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = AirGesturesMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * This stays set after unbindFromService and is only replaced by the next bindToService.
     */
    private var airGesturesCallback: AirGesturesCallback? = null
    private var connectObservable: Disposable? = null

    @Throws(RemoteException::class)
    fun applyAirGestures(content: ArrayList<ArrayList<Int>>) {
        val message = messagePreparing.prepareAirGesturesMessage(
            content = content,
            onResult = { res ->
                onResult(res)
            },
            onError = { error ->
                onError(error)
            },
            context = context
        )
        // If the binder is null, for example before binding or after unbinding, the message is
        // dropped with no error. Otherwise send may throw the declared RemoteException.
        connection.binder?.send(message)
    }

    private fun onResult(airGesturesResult: Int) {
        airGesturesCallback?.onAirGesturesResult(airGesturesResult)
    }

    private fun onError(errorInfo: ErrorInfo) {
        airGesturesCallback?.onAirGesturesError(errorInfo)
    }

    /**
     * Subscribe to the Ai Service.
     * When the connection to model service its done and the model its loaded,
     * the user can start the processing
     */
    fun bindToService(
        callback: AirGesturesCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        airGesturesCallback = callback

        connection.bindToService(UseCase.AIR_GESTURES.intent, instantLoad, timeout)
        // Disposing the earlier subscription stops a repeated bind from delivering state updates
        // twice.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
            { callback.onBindResult(it) },
            { error ->
                SharedHelpers.logError(
                    "Exception on bind state update: ",
                    error.message, Logger.tag
                )
            })
    }


    /**
     * Gets model version
     */
    fun getVersion(): String? {
        return dataProvider.getModelVersion(UseCase.AIR_GESTURES).version
    }

    /**
     * Gets model status
     */
    fun getStatus(): AiStatus {
        val result = dataProvider.getModelStatus(UseCase.AIR_GESTURES).status
        return result
    }

    /**
     *  Unsubscribe from the model service and model result updates.
     */
    fun unbindFromService() {
        // DISCONNECTED is reported to the callback directly, before the state subscription is
        // disposed below.
        airGesturesCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

}
