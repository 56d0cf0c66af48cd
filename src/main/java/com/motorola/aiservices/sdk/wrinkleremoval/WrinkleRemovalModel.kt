package com.motorola.aiservices.sdk.wrinkleremoval

import io.reactivex.rxjava3.disposables.Disposable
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
import com.motorola.aiservices.sdk.wrinkleremoval.callback.WrinkleRemovalCallback
import com.motorola.aiservices.sdk.wrinkleremoval.message.WrinkleRemovalMessagePreparing
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * WrinkleRemovalModel is a class that manages wrinkle removal operations.
 * It handles binding to the service, applying wrinkle removal to images,
 * and managing callbacks and errors.
 *
 * @param context The context of the application.
 */
class WrinkleRemovalModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = WrinkleRemovalMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Set by bindToService. While it is null, results and errors are dropped silently.
     */
    private var wrinkleRemovalCallback: WrinkleRemovalCallback? = null
    private var connectObservable: Disposable? = null

    /**
     * Returns the status of the wrinkle removal model.
     */
    val status: AiStatus
        get() =
            dataProvider
                .getModelStatus(
                    useCase = UseCase.WRINKLE_REMOVAL,
                ).status

    /**
     * Returns the version of the wrinkle removal model.
     */
    val version: String
        get() =
            dataProvider
                .getModelVersion(
                    useCase = UseCase.WRINKLE_REMOVAL,
                ).version

    /**
     * Called when the wrinkle removal process results in an error.
     *
     * @param errorInfo The error information.
     */
    private fun onError(errorInfo: ErrorInfo) {
        wrinkleRemovalCallback?.onWrinkleRemovalError(errorInfo)
    }

    /**
     * Called when the wrinkle removal process returns result.
     *
     * @param bitmap The processed bitmap.
     */
    private fun onResult(bitmap: Bitmap?) {
        wrinkleRemovalCallback?.onWrinkleRemovalResult(bitmap)
    }

    /**
     * Applies wrinkle removal to the given content (Bitmap image).
     * The content should be converted to a Bitmap image before applying.
     *
     * @param content The Bitmap image to be processed.
     */
    fun applyWrinkleRemoval(content: Bitmap) {
        // Results and errors go through this instance, so they reach whichever callback is stored
        // when the reply arrives, not the one stored when the request was sent.
        val message = messagePreparing.prepareWrinkleRemovalMessage(content, ::onResult, ::onError, context)
        // Before a binder exists the request is dropped, and neither result nor error is reported.
        connection.binder?.send(message)
    }

    /**
     * Binds to the wrinkle removal service.
     *
     * @param callback The callback to handle wrinkle removal results and errors.
     * @param instantLoad Whether the model should be loaded right away.
     * @param timeout Optional timeout for binding to the service.
     */
    fun bindToService(
        callback: WrinkleRemovalCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // Stored before binding so that replies and the disconnect notice in unbindFromService
        // reach this callback.
        this.wrinkleRemovalCallback = callback
        connection.bindToService(UseCase.WRINKLE_REMOVAL.intent, instantLoad, timeout)
        val state = connection.state
        // Observer forwarding connection state updates to the callback and logging failures
        val observer =
            LambdaObserver<AIConnectionState>(
                { callback.onBindResult(it) },
                { Log.e(Logger.tag, "Exception on bind state update: " + it.message) },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        connectObservable?.dispose()
        state.subscribe(observer)
        connectObservable = observer
    }

    /**
     * Unbinds from the wrinkle removal service.
     */
    fun unbindFromService() {
        // The callback hears DISCONNECTED before the connection is released. The callback stays
        // stored, so a reply that arrives later still reaches it.
        wrinkleRemovalCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
