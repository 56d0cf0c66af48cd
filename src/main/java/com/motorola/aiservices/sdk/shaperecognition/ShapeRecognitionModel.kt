/*
 * Wraps a messenger-based service connection for shape recognition. bindToService stores the
 * callback, starts the bind and subscribes to the connection's state stream, so every state change
 * reaches callback.onBindResult. applyShapeRecognition builds a request message whose reply
 * handlers are this class's onResult and onError, which pass replies on to the stored callback.
 * Status and version are read from a data provider and do not use the connection. Call
 * bindToService before applyShapeRecognition, because the send uses the binder only when it is
 * non-null.
 */
package com.motorola.aiservices.sdk.shaperecognition

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionParams
import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.shaperecognition.callback.ShapeRecognitionCallback
import com.motorola.aiservices.sdk.shaperecognition.message.ShapeRecognitionMessagePreparing
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Shape Recognition Model Wrapper
 * Handles binding, unbinding and sending request and receiving results from Shape Recognition Service
 */
class ShapeRecognitionModel(context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = ShapeRecognitionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Holds the current state subscription so that a later bind or unbind can dispose it.
     */
    private var connectObservable: Disposable? = null
    /**
     * This stays null until bindToService runs, and until then onResult and onError drop replies
     * silently.
     */
    private var shapeRecognitionCallback: ShapeRecognitionCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        shapeRecognitionCallback?.onShapeRecognitionError(errorInfo)
    }

    private fun onResult(result: ShapeRecognitionResult) {
        // Hands the callback a new result built from the received type and lines.
        val shapeResultWithValue = ShapeRecognitionResult(result.type, result.lines)
        shapeRecognitionCallback?.onShapeRecognitionResult(shapeResultWithValue)
    }

    /**
     * A RemoteException from send reaches the caller. If the binder is still null, the message is
     * dropped without any error.
     */
    @Throws(RemoteException::class)
    fun applyShapeRecognition(params: ShapeRecognitionParams) {
        // The handlers are bound to this instance, so a reply goes to the callback that is stored
        // when the reply arrives, not the one stored when the request was sent.
        val message = messagePreparing.prepareShapeRecognitionMessage(
            params, ::onResult, ::onError
        )
        connection.binder?.send(message)
    }

    fun bindToService(
        callback: ShapeRecognitionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        // Results, errors and unbind use this field. State updates use the callback parameter
        // directly.
        shapeRecognitionCallback = callback

        connection.bindToService(UseCase.SHAPE_RECOGNITION.intent, instantLoad, timeout)
        // Observe connection state changes and forward them to the callback
        val state = connection.state
        // The observer forwards each state to onBindResult and only logs stream errors. Completion
        // and subscription are no-ops.
        val observer = LambdaObserver<AIConnectionState>(
            { connectionState: AIConnectionState ->
                callback.onBindResult(connectionState)
            },
            { e: Throwable ->
                Log.e(Logger.tag, "Exception on bind state update: ${e.message}")
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the old subscription first stops repeated binds from stacking observers that
        // would each report the same state.
        connectObservable?.dispose()
        state.subscribe(observer)
        // The LambdaObserver is its own Disposable.
        connectObservable = observer
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.SHAPE_RECOGNITION).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.SHAPE_RECOGNITION).version
    }

    fun unbindFromService() {
        // DISCONNECTED is reported here directly because the subscription is disposed two lines
        // later.
        shapeRecognitionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        // The callback field is not cleared, so replies that arrive after this still reach it.
        connectObservable?.dispose()
    }
}
