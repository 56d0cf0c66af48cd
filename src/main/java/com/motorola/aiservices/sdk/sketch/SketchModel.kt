/*
 * Client entry point for the sketch use case: it binds to the AI service, sends sketch requests
 * over the bound Messenger and routes replies to one registered SketchCallback. bindToService must
 * run first, since it stores the callback and starts the connection. If there is no binder yet,
 * applySketch drops the message silently because of the safe call. Connection state changes reach
 * the callback through an observer held in connectObservable. That observer is replaced on every
 * rebind and disposed on unbind.
 */
package com.motorola.aiservices.sdk.sketch

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.sketch.model.SketchParams
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.sketch.callback.SketchCallback
import com.motorola.aiservices.sdk.sketch.message.SketchMessagePreparing

class SketchModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = SketchMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var connectObservable: Disposable? = null
    /**
     * Set by the latest bindToService call. While it is null, onResult and onError do nothing.
     */
    private var sketchCallback: SketchCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        sketchCallback?.onSketchError(errorInfo)
    }

    private fun onResult(result: SketchResult?) {
        sketchCallback?.onSketchResult(result)
    }

    @Throws(RemoteException::class)
    fun applySketch(content: SketchParams) {
        // The method references make replies go through onResult and onError. Those read
        // sketchCallback when a reply arrives, so a later rebind redirects replies that are still
        // pending.
        val message = messagePreparing.prepareSketchMessage(content, ::onResult, ::onError, context)
        connection.binder?.send(message)
    }

    fun bindToService(callback: SketchCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        sketchCallback = callback
        connection.bindToService(
            UseCase.SKETCH.intent,
            instantLoad,
            timeout
        )
        // The observer receives every state emitted by connection.state and passes it unchanged to
        // onSketchBindResult.
        val state = connection.state
        // Forwards every connection state change to the callback and logs stream failures
        val observer = LambdaObserver<AIConnectionState>(
            { newState: AIConnectionState -> callback.onSketchBindResult(newState) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + e.message) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // The previous observer is disposed first so a rebind does not deliver each state change
        // twice.
        connectObservable?.dispose()
        state.subscribe(observer)
        // The same LambdaObserver is kept as the Disposable so that unbindFromService or the next
        // bind can cancel it.
        connectObservable = observer
    }

    /**
     * Status and version are read through AiServiceDataProvider and do not use the Messenger
     * connection.
     */
    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.SKETCH).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.SKETCH).version
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly here, because the state observer is disposed right
        // after the unbind.
        sketchCallback?.onSketchBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
