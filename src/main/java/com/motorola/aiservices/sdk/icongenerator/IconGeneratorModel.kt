package com.motorola.aiservices.sdk.icongenerator

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.icongenerator.callback.IconGeneratorCallback
import com.motorola.aiservices.sdk.icongenerator.message.IconGeneratorMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Class represents Icon Generator Model logic.
 *
 * @property context is used for applying the necessary context.
 * */
class IconGeneratorModel(context: Context) {
    private val context: Context = context
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = IconGeneratorMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var iconGeneratorCallback: IconGeneratorCallback? = null

    /**
     * Terminates connection with Service messenger.
     */
    fun unbindFromService() {
        // The caller hears DISCONNECTED before the connection is dropped. The callback reference
        // is kept afterwards.
        iconGeneratorCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private var connectObservable : Disposable? = null

    /**
     * Creates connection with Service and notifies user about connection changes.
     * @param callback is used for receiving callback about connection status.
     * @param instantLoad requests for keeping model in memory.
     * If not provided, defaults to false.
     * @param timeout is passed on to the connection. If not provided, defaults to null.
     */
    fun bindToService(
        callback: IconGeneratorCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // Stored first so that onResult and onError reach this caller.
        this.iconGeneratorCallback = callback
        connection.bindToService(UseCase.ICON_GENERATOR.intent,instantLoad, timeout)
        // Errors from the state updates are only logged and never passed to the callback.
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { error: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + error.message) },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // Kept so unbindFromService can call a() on it. Calling bindToService again disposes the
        // earlier one before replacing it.
        connectObservable = observer
    }

    /**
     * Passed as the reply handler in applyIconGenerator. It does nothing when no callback is set.
     */
    internal fun onResult(imageBitmap: Bitmap?) {
        iconGeneratorCallback?.onIconGeneratorResult(imageBitmap)
    }

    internal fun onError(error: ErrorInfo) {
        iconGeneratorCallback?.onIconGeneratorError(error)
    }

    /**
     * Allows to apply the Icon Generator transition for a given string prompt.
     * The request is only sent if connected.
     * @param content string for applying model
     */
    fun applyIconGenerator(content: String) {
        // binder is null when not connected, so the request is dropped and neither callback is
        // invoked.
        connection.binder?.send(
            messagePreparing.prepareIconGeneratorMessage(
            content, this::onResult, this::onError, context
        ))
    }

    /**
     * Allows to get status of model.
     * @return [AiStatus]
     * @see AiStatus
     */
    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.ICON_GENERATOR).status
    }
}
