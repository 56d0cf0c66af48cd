/*
 * Sends brightness and contrast requests to the AI service over a messenger connection.
 * bindToService stores the callback, binds with the BRIGHTNESS use case intent and forwards each
 * connection state to the callback. applyBrightnessEffect then builds a message whose reply
 * handler calls back into onResult and onError, which pass results to the stored callback. Status
 * and version come from a separate data provider keyed by the same use case.
 */
package com.motorola.aiservices.sdk.brightness

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.brightness.callback.BrightnessCallback
import com.motorola.aiservices.sdk.brightness.message.BrightnessMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

class BrightnessModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = BrightnessMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    // Subscription to connection state updates, disposed on unbind
    private var connectObservable: Disposable? = null

    /**
     * Set by bindToService and read by the reply and unbind paths; it is null before the first
     * bind, so replies arriving then reach no callback.
     */
    private var brightnessCallback: BrightnessCallback? = null

    @Throws(RemoteException::class)
    fun applyBrightnessEffect(image: Bitmap, contrastLevel: Float, brightnessLevel: Float) {
        val messageToSend: Message = messagePreparing.prepareBrightnessEffectMessage(
            image,
            contrastLevel,
            brightnessLevel,
            ::onResult,
            ::onError,
            context
        )

        // When there is no binder, nothing is sent and neither callback runs.
        connection.binder?.send(messageToSend)
    }

    fun bindToService(callback: BrightnessCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        this.brightnessCallback = callback

        connection.bindToService(UseCase.BRIGHTNESS.intent, instantLoad, timeout)
        // Drops the previous subscription so that a second bind does not leave an older callback
        // still receiving state updates.
        this.connectObservable?.dispose()
        val connectObservable = connection.state.subscribe({ connectionState: AIConnectionState ->
            callback.onBindResult(connectionState)
        }, { e: Throwable ->
            Log.e(Logger.tag, "Exception on bind state update: " + e.message)
        })

        this.connectObservable = connectObservable
    }

    fun unbindFromService() {
        // The callback receives DISCONNECTED directly, before the connection is unbound and the
        // state subscription is disposed.
        brightnessCallback?.onBindResult(AIConnectionState.DISCONNECTED)

        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onResult(image: Bitmap?) {
        brightnessCallback?.onBrightnessResult(image)
    }

    private fun onError(error: ErrorInfo) {
        brightnessCallback?.onBrightnessError(error)
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.BRIGHTNESS).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.BRIGHTNESS).version
    }
}
