/*
 * Wraps a messenger connection to the style transfer service for callers. bindToService stores the
 * callback, starts binding and forwards connection state changes to that callback.
 * applyStyleTransfer packs the two bitmaps into a message whose reply handler routes the result or
 * error back to the stored callback. Status and version are read through the data provider, not
 * the connection. Results reach a caller only after bindToService has set a callback.
 */
package com.motorola.aiservices.sdk.styletransfer

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.styletransfer.callback.StyleTransferCallback
import com.motorola.aiservices.sdk.styletransfer.message.StyleTransferMessagePreparing
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class StyleTransferModel(
    private val context: Context
) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = StyleTransferMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Set by bindToService and read when a reply arrives, so a result goes to whichever callback
     * was registered last.
     */
    private var styleCallback: StyleTransferCallback? = null
    private var connectObservable: Disposable? = null

    private fun onResult(bitmap: Bitmap?) {
        styleCallback?.onStyleTransferResult(bitmap)
    }

    private fun onError(error: ErrorInfo) {
        styleCallback?.onStyleTransferError(error)
    }

    fun applyStyleTransfer(content: Bitmap, reference: Bitmap) {
        val message = messagePreparing.prepareStyleTransferMessage(
            content,
            reference,
            { onResult(it) },
            { onError(it) },
            context
        )
        // When binder is null, the safe call skips the send and neither callback fires.
        connection.binder?.send(message)
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.STYLE_TRANSFER).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.STYLE_TRANSFER).version
    }

    fun bindToService(
        callback: StyleTransferCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        styleCallback = callback
        connection.bindToService(UseCase.STYLE_TRANSFER.intent, instantLoad, timeout)

        val observer = LambdaObserver<AIConnectionState>(
            { bindState -> callback.onBindResult(bindState) },
            { e ->
                Log.e(Logger.tag, "Exception on bind state update: ${e.message}")
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the earlier subscription first keeps repeated binds from delivering each state
        // to several observers.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    fun unbindFromService() {
        // The callback hears DISCONNECTED before the connection is torn down and the state
        // subscription is disposed.
        styleCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
