/*
 * Client for the image quality service that binds through a messenger connection and reports
 * connection state changes to an ImageQualityCallback. A bitmap is wrapped in a request message
 * whose replies are routed back to the stored callback through the private onResult and onError
 * methods. bindToService must run first so that a callback is stored and the connection has a
 * binder; otherwise sending does nothing. Status and version are read from the data provider on
 * each access.
 */
package com.motorola.aiservices.sdk.imagequality

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException

import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.imagequality.callback.ImageQualityCallback
import com.motorola.aiservices.sdk.imagequality.message.ImageQualityMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class ImageQualityModel(private val context: Context) {
    // Connection
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val dataProvider = AiServiceDataProvider(context)
    private val messagePreparing = ImageQualityMessagePreparing()
    /**
     * Holds the current subscription to connection state so it can be cancelled on rebind or
     * unbind.
     */
    private var connectObservable: Disposable? = null
    private var imageQualityCallback: ImageQualityCallback? = null

    // Image Quality
    fun bindToService(callback: ImageQualityCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        // The callback is kept after unbind, so replies that arrive later are still delivered to
        // it.
        imageQualityCallback = callback
        connection.bindToService(UseCase.IMAGE_QUALITY.intent, instantLoad, timeout)
        val observer = LambdaObserver<AIConnectionState>(
            { state -> callback.onBindResult(state) },
            { e -> SharedHelpers.logError("Exception on bind state update: ", e.message, Logger.tag) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the previous observer before subscribing stops repeated binds from leaving
        // several observers, each reporting state to the callback.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // LambdaObserver is itself a Disposable, so storing it lets the subscription be cancelled
        // later.
        connectObservable = observer
    }

    /**
     * Queried fresh on every read rather than cached.
     */
    val status: AiStatus
        get() = dataProvider.getModelStatus(UseCase.IMAGE_QUALITY).status

    val version: String?
        get() = dataProvider.getModelVersion(UseCase.IMAGE_QUALITY).version

    @Throws(RemoteException::class)
    fun performImageQualityScore(content: Bitmap) {
        val message = messagePreparing.prepareImageQualityMessage(content, this::onResult, this::onError, context)
        // If there is no binder yet, the safe call skips sending, and no result or error callback
        // follows.
        connection.binder?.send(message)
    }

    fun unbindFromService() {
        // DISCONNECTED is reported to the callback before the unbind happens, independently of any
        // state the connection itself may emit.
        imageQualityCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Receives replies from the response handler and forwards them to the stored callback, if one
     * is set.
     */
    private fun onResult(result: Float?) {
        imageQualityCallback?.onImageQualityResult(result)
    }

    private fun onError(errorInfo: ErrorInfo) {
        imageQualityCallback?.onImageQualityError(errorInfo)
    }
}
