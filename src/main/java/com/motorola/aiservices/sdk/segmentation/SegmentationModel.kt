/*
 * Connects a client to the AI service for segmentation and delivers results through a
 * SegmentationCallback. bindToService stores the callback, binds the connection and forwards each
 * connection state to the callback's onBindResult. Each apply method wraps the bitmap in a message
 * whose reply handler calls onResult or onError, which pass it on to the stored callback.
 * bindToService must run first, because the apply methods send through the connection's binder and
 * the callback must already be stored to receive the reply. The status getters query the data
 * provider and need no binding.
 */
package com.motorola.aiservices.sdk.segmentation

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.segmentation.model.SegmentationUseCase
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.segmentation.callback.SegmentationCallback
import com.motorola.aiservices.sdk.segmentation.message.SegmentationMessagePreparing
import io.reactivex.rxjava3.disposables.Disposable

class SegmentationModel(context: Context) {

    private var segmentationCallback: SegmentationCallback? = null
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = SegmentationMessagePreparing()
    private var connectObservable: Disposable? = null
    private val context: Context = context
    private val dataProvider = AiServiceDataProvider(context)


    fun bindToService(
        callback: SegmentationCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        segmentationCallback = callback
        connection.bindToService(
            UseCase.SKY_SEGMENTATION.intent,
            instantLoad,
            timeout
        )
        // Disposes any earlier subscription so that binding twice does not leave two subscribers,
        // each delivering every state change to a callback.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
            { state ->
                callback.onBindResult(
                    state
                )
            },
            { exception ->
                Log.e(Logger.tag, "Exception on bind state update: ${exception.message}")
            }
        )
    }

    /**
     * The message's reply handler calls this; it does nothing if no callback has been stored yet.
     */
    internal fun onResult(response: Bitmap?) {
        segmentationCallback?.onSegmentationResult(response)
    }

    internal fun onError(response: ErrorInfo) {
        segmentationCallback?.onSegmentationError(response)
    }

    @Throws(RemoteException::class)
    fun applySkySegmentation(content: Bitmap) {
        val skySegmentationMessage = messagePreparing.prepareSegmentationMessage(
            SegmentationUseCase.SKY_SEGMENTATION,
            content,
            this::onResult,
            this::onError,
            context
        )
        // When the binder is null, for example before the connection is up, the safe call sends
        // nothing and no callback fires; send itself may throw RemoteException.
        connection.binder?.send(skySegmentationMessage)
    }

    @Throws(RemoteException::class)
    fun applyBackgroundSegmentation(content: Bitmap) {
        val backgroundSegmentationMessage = messagePreparing.prepareSegmentationMessage(
            SegmentationUseCase.BACKGROUND_SEGMENTATION,
            content,
            this::onResult,
            this::onError,
            context
        )
        connection.binder?.send(backgroundSegmentationMessage)
    }

    fun unbindFromService() {
        // The callback is told about the disconnect directly, because the state subscription is
        // disposed right after unbinding.
        segmentationCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Reads the model status from the data provider without using the service connection.
     */
    fun getSkySegmentationStatus(): AiStatus = dataProvider.getModelStatus(UseCase.SKY_SEGMENTATION).status

    fun getBackgroundSegmentationStatus(): AiStatus = dataProvider.getModelStatus(UseCase.BACKGROUND_SEGMENTATION).status
}
