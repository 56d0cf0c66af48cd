/*
 * Connects to the object extraction service through a messenger connection and relays everything
 * it reports to one ObjectExtractionCallback. bindToService stores the callback, starts binding
 * for the OBJECT_EXTRACTION use case and subscribes to connection state, passing each state on to
 * the callback. applyObjectExtraction sends a request whose reply handler routes results and
 * errors through onResult and onError to the stored callback. Call bindToService first: until the
 * binder exists, a request is dropped without an error. Status and version are read from the data
 * provider and do not use the connection.
 */
package com.motorola.aiservices.sdk.objectextraction

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionParams
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.objectextraction.callback.ObjectExtractionCallback
import com.motorola.aiservices.sdk.objectextraction.message.ObjectExtractionMessagePreparing
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * A model class that provides functionalities related to object extraction.
 */
class ObjectExtractionModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = ObjectExtractionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * Keeps the current state subscription so that a later bind or an unbind can dispose it.
     */
    private var connectObservable: Disposable? = null
    /**
     * Stays null until bindToService runs, so replies that arrive before then are dropped.
     * unbindFromService does not clear it.
     */
    private var objectExtractionCallback: ObjectExtractionCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        objectExtractionCallback?.onObjectExtractionError(errorInfo)
    }

    /**
     * The result is null when the reply bundle holds no parcelable under the result key.
     */
    private fun onResult(result: ObjectExtractionResult?) {
        objectExtractionCallback?.onObjectExtractionResult(result)
    }

    /**
     * This method extracts objects from given image.
     * Throws [RemoteException] if the message unsuccessful.
     */
    @Throws(RemoteException::class)
    fun applyObjectExtraction(content: ObjectExtractionParams) {
        // Each request gets its own reply handler, bound to this model's onResult and onError, so
        // replies go to whichever callback is stored when they arrive.
        val message = messagePreparing.prepareObjectExtractionMessage(
            content,
            ::onResult,
            ::onError,
            context,
        )
        // When the binder is null, nothing is sent and no error is raised. A RemoteException from
        // send reaches the caller.
        connection.binder?.send(message)
    }

    /**
     * Method that performs the binding with service.
     */
    fun bindToService(callback: ObjectExtractionCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        objectExtractionCallback = callback
        connection.bindToService(
            UseCase.OBJECT_EXTRACTION.intent,
            instantLoad,
            timeout
        )
        // Observer forwarding connection state changes to the callback and logging failures
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState? -> callback.onObjectExtractionBindResult(state!!) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + e.message) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposes any earlier subscription so that repeated binds do not pass each state change
        // on more than once.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // The LambdaObserver itself is the Disposable that ends this subscription.
        connectObservable = observer
    }

    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.OBJECT_EXTRACTION).status
    fun getVersion() = dataProvider.getModelVersion(UseCase.OBJECT_EXTRACTION).version

    /**
     * Method that performs the unbinding from service.
     * [ObjectExtractionCallback.onObjectExtractionBindResult] is called with [AIConnectionState.DISCONNECTED]
     */
    fun unbindFromService() {
        // Reports DISCONNECTED before unbinding, because the subscription that would carry later
        // states is disposed right after.
        objectExtractionCallback?.onObjectExtractionBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
