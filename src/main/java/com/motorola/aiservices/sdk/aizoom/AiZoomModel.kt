/*
 * Gives a client access to the AI zoom use case. bindToService must come first: it stores the
 * callback, starts binding with the AI zoom intent, and subscribes to connection state, forwarding
 * each state to the callback. applyAiZoom builds a message whose reply handler routes results and
 * errors back into the stored callback, then sends it over the bound Messenger. Status and version
 * are read from a data provider rather than from the connection. unbindFromService reports
 * DISCONNECTED, unbinds and drops the state subscription.
 */
package com.motorola.aiservices.sdk.aizoom

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.aizoom.callback.AiZoomCallback
import com.motorola.aiservices.sdk.aizoom.data.AiZoomArtifactRisk
import com.motorola.aiservices.sdk.aizoom.data.AiZoomFramesNumber
import com.motorola.aiservices.sdk.aizoom.message.AiZoomMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.disposables.Disposable

class AiZoomModel(
    private val context: Context,
) {
    private val connection =
        AiServiceConnectionMessengerImpl(context)

    private val messagePreparing = AiZoomMessagePreparing()
    /**
     * Set by bindToService and read when replies arrive; unbinding does not clear it.
     */
    private var aiZoomCallback: AiZoomCallback? = null
    private var connectObservable: Disposable? = null
    private val dataProvider = AiServiceDataProvider(context = context)

    @Throws(RemoteException::class)
    fun applyAiZoom(image: Bitmap, frames: AiZoomFramesNumber) {
        val message = messagePreparing.prepareMessage(
            image = image,
            framesNumber = frames.number,
            onResult = { uris, risk -> onResult(uris, risk) },
            onError = { errorInfo -> onError(errorInfo) },
            context = context)
        // When binder is null, nothing is sent and neither callback is called.
        connection.binder?.send(message)
    }

    fun bindToService(
        callback: AiZoomCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        aiZoomCallback = callback
        connection.bindToService(
            action = UseCase.AI_ZOOM.intent,
            instantLoad = instantLoad,
            timeout = timeout,
        )
        // Observe connection state changes; the observer is kept so it can be disposed on unbind
        val state = connection.state
        val observer = LambdaObserver<AIConnectionState>(
            { connectionState: AIConnectionState -> callback.onBindResult(connectionState) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: ${e.message}") },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Drops any subscription from an earlier bind so that state changes no longer reach a
        // callback that has been replaced.
        connectObservable?.dispose()
        state.subscribe(observer)
        connectObservable = observer
    }

    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.AI_ZOOM).status

    fun getVersion(): String = dataProvider.getModelVersion(UseCase.AI_ZOOM).version

    fun unbindFromService() {
        // The callback is told directly because the state subscription is disposed below and may
        // not emit this change.
        aiZoomCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Replies that arrive before any bind has set a callback are ignored.
     */
    private fun onResult(frames:ArrayList<Uri>, risk: AiZoomArtifactRisk) = aiZoomCallback?.onAiZoomResult(frames, risk)

    private fun onError(errorInfo: ErrorInfo) = aiZoomCallback?.onAiZoomError(errorInfo)
}
