/*
 * Binds to the segmenter use case and stores the caller's callback. Each request goes out as a
 * Message whose reply handler calls this model's onResult and onError, and those pass the reply on
 * to the stored callback. Connection state changes reach the same callback through a subscription
 * to the connection's state stream, and that subscription is replaced on every bind. Status and
 * version are read from the data provider by use case.
 */
package com.motorola.aiservices.sdk.mediapipesegmenter

import android.content.Context
import android.graphics.Rect
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.mediapipesegmenter.model.MediaPipeSegmenterParams
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.mediapipesegmenter.callback.MediaPipeSegmenterCallback
import com.motorola.aiservices.sdk.mediapipesegmenter.message.MediaPipeSegmenterMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * The MediaPipe segmenter's model: sends an image to the service and reports the bounds of the
 * segmented subject to the callback.
 */
class MediaPipeSegmenterModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = MediaPipeSegmenterMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * The current state subscription, kept so that a later bind or unbind can dispose it.
     */
    private var connectObservable: Disposable? = null
    private var mediaPipeSegmenterCallback: MediaPipeSegmenterCallback? = null

    /**
     * Both routes read the callback when the reply arrives; while none is set, the safe call drops
     * the reply.
     */
    private fun onError(errorInfo: ErrorInfo) {
        mediaPipeSegmenterCallback?.onMediaPipeSegmenterError(errorInfo)
    }

    private fun onResult(result: Rect) {
        mediaPipeSegmenterCallback?.onMediaPipeSegmenterResult(result)
    }

    @Throws(RemoteException::class)
    fun applyMediaPipeSegmenter(content: MediaPipeSegmenterParams) {
        val message = messagePreparing.prepareMediaPipeMessage(content, ::onResult, ::onError, context)
        // Before the service is bound the binder is null and the request is dropped.
        connection.binder?.send(message)
    }

    fun bindToService(callback: MediaPipeSegmenterCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        mediaPipeSegmenterCallback = callback
        connection.bindToService(UseCase.MEDIA_PIPE_SEGMENTER.intent, instantLoad, timeout)
        // Errors on the state stream are only logged; completion and subscription use no-op
        // actions.
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onMediaPipeSegmenterBindResult(state) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + e.message) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the earlier observer before subscribing keeps a single subscription, so a
        // second bind does not report each state twice.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.MEDIA_PIPE_SEGMENTER).status

    fun getVersion(): String = dataProvider.getModelVersion(UseCase.MEDIA_PIPE_SEGMENTER).version

    /**
     * DISCONNECTED is reported to the callback directly, before unbinding, and the state
     * subscription is disposed last; the stored callback stays set.
     */
    fun unbindFromService() {
        mediaPipeSegmenterCallback?.onMediaPipeSegmenterBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
