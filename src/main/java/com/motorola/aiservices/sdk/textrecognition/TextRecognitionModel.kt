/*
 * Exposes text recognition to clients. bindToService binds to the service for this use case and
 * forwards each connection state to the caller's callback. applyTextRecognition sends a prepared
 * Message, and the service's replies come back through onResult and onError to that same stored
 * callback. getStatus and getVersion query the data provider. bindToService should run first:
 * without it no callback is stored and the binder may be null, so nothing is sent or reported.
 */
package com.motorola.aiservices.sdk.textrecognition

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.textrecognition.callback.TextRecognitionCallback
import com.motorola.aiservices.sdk.textrecognition.message.TextRecognitionMessagePreparing
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionParams
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionResult
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Provides access to the TextRecognition use case.
 */
class TextRecognitionModel internal constructor(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = TextRecognitionMessagePreparing()

    /**
     * Holds the last callback passed to bindToService. Results, errors and the DISCONNECTED notice
     * go here, and they are dropped while it is null.
     */
    private var textRecognitionCallback: TextRecognitionCallback? = null

    private var connectObservable: Disposable? = null

    private val dataProvider = AiServiceDataProvider(context)


    /**
     * Tries to bind to the service providing the TextRecognition use case.
     * Connection state updates are passed to [TextRecognitionCallback.onBindResult].
     */
    fun bindToService(callback: TextRecognitionCallback) {
        this.textRecognitionCallback = callback
        // Disposes the previous state subscription, so repeated binds don't keep delivering states
        // to an older callback.
        connectObservable?.dispose()
        connection.bindToService(UseCase.TEXT_RECOGNITION.intent)
        // Errors on the state stream are only logged. Completion and subscription need no
        // handling.
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState? -> callback.onBindResult(state!!) },
            { e: Throwable ->
                Log.e(Logger.tag, "Exception on bind state update: ${e.message}")
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        connection.state.subscribe(observer)
        connectObservable = observer
    }


    /**
     * Unbinds from the service providing the TextRecognition use case.
     */
    fun unbindFromService() {
        // The callback is told DISCONNECTED directly, before unbinding, because the state
        // subscription is disposed just after.
        textRecognitionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Returns status of the model that is responsible for text recognition.
     *
     */
    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.TEXT_RECOGNITION).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.TEXT_RECOGNITION).version
    }

    /**
     * Passes TextRecognition parameters to service.
     *
     */
    @Throws(RemoteException::class)
    fun applyTextRecognition(params: TextRecognitionParams) {
        // Member references mean replies reach whichever callback is stored when they arrive, not
        // the one set when the message was sent.
        val msg = messagePreparing.prepareMessage(params, ::onResult, ::onError, context)
        // If the binder is null, nothing is sent and no callback fires. send itself may throw
        // RemoteException, as declared above.
        connection.binder?.send(msg)
    }

    private fun onError(errorInfo: ErrorInfo) {
        textRecognitionCallback?.onTextRecognitionError(errorInfo)
    }

    private fun onResult(textRecognitionResult: TextRecognitionResult) {
        textRecognitionCallback?.onTextRecognitionResult(textRecognitionResult)
    }
}
