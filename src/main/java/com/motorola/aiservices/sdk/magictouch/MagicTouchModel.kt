package com.motorola.aiservices.sdk.magictouch

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.magictouch.model.MagicTouchParams
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.magictouch.callback.MagicTouchCallback
import com.motorola.aiservices.sdk.magictouch.message.MagicTouchMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Magic Touch Model.
 */
class MagicTouchModel(
    private val context: Context,
) {

    /**
     * Connection instance to manage the availability of the Magic Touch model.
     */
    private val connection = AiServiceConnectionMessengerImpl(context)

    /**
     * Connect Observable.
     */
    private var connectObservable: Disposable? = null

    /**
     * Prepares the messages sent to the service.
     */
    private val messagePreparing = MagicTouchMessagePreparing()

    /**
     * Response Callback from the developer.
     */
    private var magicTouchCallback: MagicTouchCallback? = null

    /**
     * Data Provider instance used to query the model status.
     */
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * Apply magic touch on the given point of interest.
     */
    @Throws(RemoteException::class)
    fun applyMagicTouch(
        inputImage: Bitmap,
        pointsOfInterest: List<Pair<Float, Float>>,
        threshold: Float = 0.3F,
    ) {
        // The result and error callbacks are routed through this model, so they reach whichever
        // callback the latest bindToService stored.
        val messageAny =
            messagePreparing.prepareMagicTouchMessage(
                MagicTouchParams(
                    inputImage = inputImage,
                    pointsOfInterest = pointsOfInterest,
                    threshold = threshold,
                ),
                ::onResult,
                ::onError,
                context,
            )
        // If the service is not bound, the binder is null and the message is dropped without any
        // result or error callback.
        connection.binder?.send(messageAny)
    }

    /**
     * Results are dropped if bindToService has never been called.
     */
    private fun onResult(result: Bitmap) {
        magicTouchCallback?.onMagicTouchResult(result)
    }

    private fun onError(errorInfo: ErrorInfo) {
        magicTouchCallback?.onMagicTouchError(errorInfo)
    }

    /**
     * Get the current status of the AI Model.
     */
    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.MAGIC_TOUCH).status

    /**
     * Request to bind to the Magic Touch service.
     */
    fun bindToService(
        callback: MagicTouchCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // The callback is stored before binding so replies arriving after the bind have a target.
        magicTouchCallback = callback
        connection.bindToService(UseCase.MAGIC_TOUCH.intent, instantLoad, timeout)

        // Forwards connection state updates to the callback and logs stream errors
        val observer =
            LambdaObserver<AIConnectionState>(
                { state: AIConnectionState ->
                    callback.onMagicTouchBindResult(state)
                },
                { error: Throwable ->
                    Log.e(Logger.tag, "Exception on bind state update: " + error.message)
                },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        // Connection state changes are forwarded to this bind's callback. Errors from the state
        // stream are only logged.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    /**
     * Request to unbind from the Magic Touch service.
     */
    fun unbindFromService() {
        // DISCONNECTED is reported directly to the callback before the unbind request is made.
        magicTouchCallback?.onMagicTouchBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        // connectObservable is null until the first bind, so this call is skipped before then.
        connectObservable?.dispose()
    }
}
