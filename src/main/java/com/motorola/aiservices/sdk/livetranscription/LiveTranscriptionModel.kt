package com.motorola.aiservices.sdk.livetranscription

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.os.RemoteException

import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionParams
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.livetranscription.callback.LiveTranscriptionCallback
import com.motorola.aiservices.sdk.livetranscription.message.LiveTranscriptionMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

import java.nio.ByteBuffer

/**
 * Main class controlling the live transcription use case.
 *
 * @param context Context of the application running the model
 * client.
 */
class LiveTranscriptionModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = LiveTranscriptionMessagePreparing()
    private var liveTranscriptionCallback: LiveTranscriptionCallback? = null
    private val dataProvider = AiServiceDataProvider(context)
    private var connectObservable: Disposable? = null

    private fun onError(errorInfo: ErrorInfo) {
        liveTranscriptionCallback?.onLiveTranscriptionError(errorInfo)
    }

    /**
     * A final transcription takes precedence. Otherwise the partial one is forwarded, which is
     * null when transcription or its partial text is null.
     */
    private fun onResult(transcription: LiveTranscriptionResult?) {
        transcription?.finalTranscription?.let {
            liveTranscriptionCallback?.onFinalLiveTranscriptionResult(it)
        } ?: run {
            liveTranscriptionCallback?.onLiveTranscriptionResult(transcription?.partialTranscription)
        }
    }

    /**
     * Takes audio bytes and returns the results of the request in [callback] declared in
     * [bindToService]
     */
    @Throws(RemoteException::class)
    fun applyLiveTranscription(buffer: ByteBuffer, isRecording: Boolean) {
        // Sends the bytes from position to limit, read through a duplicate, so a direct buffer
        // works and the caller's position stays.
        val message = messagePreparing.prepareMessage(
            LiveTranscriptionParams(ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }, isRecording),
            ::onResult,
            ::onError,
            context
        )
        // Before binding completes, binder is null and the message is dropped with no error
        // callback.
        connection.binder?.send(message)
    }

    /**
     * Binds the app to the service. Result in [LiveTranscriptionCallback.onBindResult]
     * @param callback Callback that will be called with results;
     * @param instantLoad Forwarded to the service connection;
     * @param timeout Forwarded to the service connection.
     */
    fun bindToService(
        callback: LiveTranscriptionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        // Stored before binding, so the results, errors and bind states delivered later reach this
        // callback.
        liveTranscriptionCallback = callback
        connection.bindToService(
            UseCase.LIVE_TRANSCRIPTION.intent,
            instantLoad,
            timeout
        )
        val observer = LambdaObserver<AIConnectionState>(
            { callback.onBindResult(it) },
            { Logger.tag.apply { SharedHelpers.logError("Exception on bind state update: ", it.message, this) } },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    /**
     * This gets status of the model.
     */
    val status: AiStatus get() = dataProvider.getModelStatus(UseCase.LIVE_TRANSCRIPTION).status

    /**
     * Returns version of the model.
     */
    val version: String get() = dataProvider.getModelVersion(UseCase.LIVE_TRANSCRIPTION).version

    /**
     * Unbinds from the service.
     */
    fun unbindFromService() {
        // The callback is told DISCONNECTED before the unbind, and the state observer is disposed
        // last. liveTranscriptionCallback is not cleared, so later results can still reach it.
        liveTranscriptionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
