/*
 * Drives a model download over a Messenger service connection. downloadModel binds to the use
 * case's intent and subscribes to connection state. Once the state is CONNECTED, it sends a
 * download request, and the replies come back through onDownloadResponse. Each response is
 * forwarded to the caller's callback, and an INSTALLED or FAILED status unbinds the connection and
 * disposes the state subscription. cancelDownload sends a cancel message over the same binder.
 */
package com.motorola.aiservices.sdk.download

import android.content.Context
import android.os.Messenger
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AIServiceConnection
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.download.callback.AiDownloadCallback
import com.motorola.aiservices.sdk.download.connection.DownloadResponseHandler
import com.motorola.aiservices.sdk.download.message.DownloadMessagePreparing
import com.motorola.aiservices.sdk.download.model.AiDownloadResponse
import com.motorola.aiservices.sdk.download.model.AiDownloadStatus
import com.motorola.aiservices.sdk.model.UseCase
import io.reactivex.rxjava3.disposables.Disposable

class AiDownloadProvider(
    private val context: Context,
) {

    private val messagePreparing = DownloadMessagePreparing()

    private var downloadCallback: AiDownloadCallback? = null
    /**
     * This is only assigned in downloadModel, so calling cancelDownload before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceConnection: AIServiceConnection<Messenger>
    private var connectionObservable: Disposable? = null

    private fun requestDownload(state: AIConnectionState) {
        if (state == AIConnectionState.CONNECTED) {
            val responseHandler = DownloadResponseHandler(::onDownloadResponse)

            val message = messagePreparing.prepareDownloadMessage(responseHandler)

            // If the binder is null, no message is sent and no error is reported.
            serviceConnection.binder?.send(message)
        }
    }

    private fun onDownloadResponse(downloadResponse: AiDownloadResponse) {
        downloadCallback?.onDownloadResponse(downloadResponse)
        unbindWhenFinished(downloadResponse.status)
    }

    private fun unbindWhenFinished(status: AiDownloadStatus) {
        if (status == AiDownloadStatus.INSTALLED || status == AiDownloadStatus.FAILED) {
            serviceConnection.unbindFromService()
            connectionObservable?.dispose()
        }
    }

    fun cancelDownload() {

        val responseHandler = DownloadResponseHandler(::onDownloadResponse)

        val message = messagePreparing.prepareCancelDownloadMessage(responseHandler)

        serviceConnection.binder?.send(message)

    }

    fun downloadModel(callback: AiDownloadCallback, useCase: UseCase) {
        this.downloadCallback = callback

        // A previous connection that is still live is unbound and its subscription disposed before
        // being replaced, so each provider keeps at most one active connection.
        connectionObservable?.let {
            if (!it.isDisposed) {
                serviceConnection.unbindFromService()
                it.dispose()
            }
        }

        serviceConnection = AiServiceConnectionMessengerImpl(context)

        serviceConnection.bindToService(useCase.intent)

        // Every CONNECTED emission sends a new download request; any other state is ignored.
        connectionObservable = serviceConnection.state.subscribe { requestDownload(it) }

    }

}
