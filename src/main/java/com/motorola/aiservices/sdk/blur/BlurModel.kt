/*
 * Wraps a messenger connection to the blur service for one caller. bindToService stores the
 * callback, starts the bind and forwards every connection state to that callback, while
 * applyBlurEffect builds a request whose reply handler calls back into onResult or onError, which
 * look up the stored callback when the reply arrives. Bind first: before the connection exposes a
 * binder, applyBlurEffect sends nothing and no callback fires. getStatus and getVersion read from
 * the data provider rather than the messenger connection, so they do not need a bind.
 */
package com.motorola.aiservices.sdk.blur

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log

import com.motorola.aiservices.sdk.blur.callback.BlurCallback
import com.motorola.aiservices.sdk.blur.message.BlurMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

/**
 * Class responsible to blur the image using the AI service
 */
class BlurModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    /**
     * Replaced on each bind; replies that arrive afterwards go to the newest callback.
     */
    private var blurCallback: BlurCallback? = null
    private val messagePreparing = BlurMessagePreparing()
    private var connectObservable: Disposable? = null
    private val dataProvider = AiServiceDataProvider(context)

    fun bindToService(
        callback: BlurCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        this.blurCallback = callback
        connection.bindToService(UseCase.BLUR.intent, instantLoad, timeout)
        // Disposing the earlier subscription keeps repeated binds from stacking subscribers that
        // would each report the same state change.
        connectObservable?.dispose()
        connectObservable =
            connection.state.subscribe(
                {
                    callback.onBindResult(it)
                },
                {
                    Log.e(Logger.tag, "Exception on bind state update: ${it.message}")
                }
            )
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly because the state subscription is disposed right after
        // the unbind.
        blurCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        // Stops listening to connection state updates
        connectObservable?.dispose()
    }

    @Throws(RemoteException::class)
    fun applyBlurEffect(image: Bitmap, blurLevel: Float) {
        // The lambdas go through the private methods, so the result reaches whatever callback is
        // stored when the reply comes back, not the one present at send time.
        val message = messagePreparing.prepareBlurEffectMessage(
            image,
            blurLevel,
            onResult = {
                onResult(it)
            },
            onError = {
                onError(it)
            },
            context
        )
        val binder = connection.binder
        // With no binder yet, the message is silently dropped and neither result nor error is
        // reported.
        binder?.send(message)
    }

    fun getStatus(): AiStatus {
        val info = dataProvider.getModelStatus(UseCase.BLUR)
        return info.status
    }

    fun getVersion(): String {
        val info = dataProvider.getModelVersion(UseCase.BLUR)
        return info.version
    }

    /**
     * When no callback is set, the error is discarded.
     */
    private fun onError(errorInfo: ErrorInfo) {
        blurCallback?.onBlurError(errorInfo)
    }

    private fun onResult(image: Bitmap?) {
        blurCallback?.onBlurResult(image)
    }
}
