package com.motorola.aiservices.sdk.handwritingmath

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handwritingmath.callback.HandwritingMathCallback
import com.motorola.aiservices.sdk.handwritingmath.message.HandwritingMathMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Represents the Handwriting Math Model that manages the service connection,
 * sends requests to the service, and processes the response.
 *
 * This class acts as the primary interface for handling math expressions and
 * interacting with the predefined Model Service via message-passing APIs.
 *
 * It is a mandatory step to call [bindToService] before sending requests.
 */
class HandwritingMathModel(
    private val context: Context,
) {

    private val connection: AiServiceConnectionMessengerImpl = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing: HandwritingMathMessagePreparing = HandwritingMathMessagePreparing()
    private val dataProvider: AiServiceDataProvider = AiServiceDataProvider(context)

    private var handwritingCallback: HandwritingMathCallback? = null
    private var connectObservable: Disposable? = null

    /**
     * Applies handwriting recognition on the given input data.
     *
     * @param segments the segments of the handwritten input.
     * @throws RemoteException if an error occurs during communication with the remote service.
     */
    @Throws(RemoteException::class)
    fun applyHandwritingRecognition(segments: ArrayList<ArrayList<Float>>) {
        // Each call builds a new reply handler that forwards to this model's current
        // handwritingCallback.
        val msg = messagePreparing.prepareHandwritingMessage(segments, ::onResult, ::onError, context)
        // While no binder is available, the message is dropped with no error, and neither callback
        // fires.
        connection.binder?.send(msg)
    }

    /**
     * Callback for handling the result of [applyHandwritingRecognition].
     *
     * @param result the recognized text result from the handwriting input
     */
    private fun onResult(result: String?) {
        handwritingCallback?.onHandwritingMathResult(result)
    }

    /**
     * Callback for handling errors during handwriting recognition.
     *
     * @param errorInfo the error information
     */
    private fun onError(errorInfo: ErrorInfo) {
        handwritingCallback?.onHandwritingMathError(errorInfo)
    }

    /**
     * Connects to the model service.
     *
     * Ensures that the model service is running before sending any requests.
     *
     * @param callback the listener for handling callbacks.
     */
    fun bindToService(
        callback: HandwritingMathCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // Recognition results and errors go through this field, so binding again with another
        // callback redirects them. Connection states go to the callback captured below.
        handwritingCallback = callback
        connection.bindToService(
            UseCase.HANDWRITING_MATH.intent,
            instantLoad,
            timeout,
        )
        // Forwards connection state updates to the callback and logs failures
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: ${e.message}") },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // Kept so unbindFromService can call a() on it.
        connectObservable = observer
    }

    /**
     * Disconnects from the model service.
     *
     * This unbinds from the service and cleans up the connection state.
     */
    fun unbindFromService() {
        // DISCONNECTED is reported directly, before the connection is torn down.
        // handwritingCallback is not cleared, so replies that arrive after unbinding still reach
        // it.
        handwritingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Retrieves the status of the Math Handwriting Model.
     *
     * @return the status of the model.
     */
    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.HANDWRITING_MATH).status

    /**
     * Retrieves the version of the Math Handwriting Model.
     *
     * @return the version of the model.
     */
    fun getVersion(): String = dataProvider.getModelVersion(UseCase.HANDWRITING_MATH).version
}
