/*
 * Wraps the adaptive icons service for a client app. bindToService stores the callback, starts
 * binding through the messenger connection and forwards each connection state to that callback.
 * applyAdaptiveIcons builds a request whose reply handler calls back into onResult and onError,
 * which pass results to the stored callback. Status and version come from the data provider, not
 * over the connection. bindToService must come first, because a request sent with no binder is
 * dropped without any error callback.
 */
package com.motorola.aiservices.sdk.adaptiveicons

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.util.Log
import com.motorola.aiservices.sdk.adaptiveicons.callback.AdaptiveIconsCallback
import com.motorola.aiservices.sdk.adaptiveicons.message.AdaptiveIconsMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

class AdaptiveIconsModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)

    private val messagePreparing = AdaptiveIconsMessagePreparing()

    private val dataProvider = AiServiceDataProvider(context)

    private var adaptiveIconsCallback: AdaptiveIconsCallback? = null

    private var connectObservable: Disposable? = null

    /**
     * Errors are dropped silently if no callback is registered yet.
     */
    private fun onError(errorInfo: ErrorInfo) {
        adaptiveIconsCallback?.onAdaptiveIconsError(errorInfo)
    }

    private fun onResult(result: Bitmap?) {
        adaptiveIconsCallback?.onAdaptiveIconsResult(result)
    }

    /**
     * ::onResult and ::onError are bound to this model, so a reply goes to whichever callback is
     * stored when it arrives, not when the request was sent.
     */
    fun applyAdaptiveIcons(image: Bitmap, expandRatio: Float) {
        val message: Message = messagePreparing.prepareAdaptiveIconsMessage(
            image,
            expandRatio,
            ::onResult,
            ::onError,
            context
        )
        // If binder is still null, nothing is sent and the callback never hears about this
        // request.
        connection.binder?.send(message)
    }

    fun bindToService(
        callback: AdaptiveIconsCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        this.adaptiveIconsCallback = callback
        val intentToBind = UseCase.ADAPTIVE_ICONS.intent
        connection.bindToService(
            intentToBind,
            instantLoad,
            timeout
        )
        // The previous subscription is disposed so repeated binds don't deliver each state twice
        // or to a stale callback.
        connectObservable?.dispose()
        connectObservable =
            connection.state.subscribe({ state -> callback.onBindResult(state) }) { error ->
                Log.e(Logger.tag, "Exception on bind state update: " + error.message)
            }
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.ADAPTIVE_ICONS).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.ADAPTIVE_ICONS).version
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly, because the state subscription is disposed just after
        // unbinding.
        adaptiveIconsCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
