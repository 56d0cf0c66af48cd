/*
 * Exposes the CartoonGan use case: it binds to the AI service, forwards connection state changes
 * to one stored callback, and sends images for processing. That callback receives bind states,
 * results and errors alike, so bindToService must run before applyCartoonGan for any reply to
 * reach a caller. Status and version are read from the data provider by use case.
 */
package com.motorola.aiservices.sdk.cartoongan

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.cartoongan.callback.CartoonGanCallback
import com.motorola.aiservices.sdk.cartoongan.message.CartoonGanMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class CartoonGanModel(private val context: Context) {
    private val dataProvider = AiServiceDataProvider(context)
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = CartoonGanMessagePreparing()

    /**
     * Holds the current state subscription so a later bind or unbind can dispose it.
     */
    private var connectObservable: Disposable? = null
    /**
     * Set by bindToService; onResult, onError and unbindFromService do nothing with it while it is
     * null.
     */
    private var cartoonGanCallback: CartoonGanCallback? = null

    /**
     * Binds to the CartoonGan AI service and reports connection state changes to [callback].
     */
    fun bindToService(callback: CartoonGanCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        cartoonGanCallback = callback

        connection.bindToService(UseCase.CARTOON_GAN.intent, instantLoad, timeout)

        // Observer forwarding connection state updates and logging stream errors
        val connectObservable = LambdaObserver<AIConnectionState>(
            {
                callback.onBindResult(it)
            },
            {
                Log.e(Logger.tag, "Exception on bind state update: " + it.message)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the earlier observer first keeps repeated binds from delivering each state to
        // stale callbacks.
        this.connectObservable?.dispose()
        connection.state.subscribe(connectObservable)

        this.connectObservable = connectObservable
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly, before the connection is torn down and the observer
        // disposed.
        cartoonGanCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        this.connectObservable?.dispose()
    }

    private fun onError(errorInfo: ErrorInfo) {
        cartoonGanCallback?.onCartoonGanError(errorInfo)
    }

    private fun onResult(result: Bitmap?) {
        cartoonGanCallback?.onCartoonGanResult(result)
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.CARTOON_GAN).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.CARTOON_GAN).version
    }

    @Throws(RemoteException::class)
    fun applyCartoonGan(image: Bitmap) {
        // The reply handler wraps onResult and onError, which read the callback stored when a
        // reply arrives.
        val message = messagePreparing.prepareCartoonGanMessage(image, ::onResult, ::onError, context)
        // With no binder yet, the safe call skips sending and no reply ever comes.
        connection.binder?.send(message)
    }
}
