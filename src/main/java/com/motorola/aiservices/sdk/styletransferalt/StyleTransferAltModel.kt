/*
 * Client-side entry point to the alternate style transfer service. bindToService stores the
 * callback, binds the Messenger connection and passes connection-state changes to that callback.
 * The three apply methods each build a request for one use case and send it over the bound binder.
 * Replies come back through onResult and onError to whichever callback is stored. Model status for
 * each use case is read from AiServiceDataProvider, separately from the binding.
 */
package com.motorola.aiservices.sdk.styletransferalt

import io.reactivex.rxjava3.disposables.Disposable
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers
import android.content.Context
import android.graphics.Bitmap
import com.motorola.aiservices.controller.styletransferalt.model.DefinitionType
import com.motorola.aiservices.controller.styletransferalt.model.StyleTransferAltUseCase
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.styletransferalt.callback.StyleTransferAltCallback
import com.motorola.aiservices.sdk.styletransferalt.message.StyleTransferAltMessagePreparing
import com.motorola.aiservices.sdk.core.log.Logger
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class StyleTransferAltModel(
    private val context: Context
) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    /**
     * Subscription to connection.state, replaced on each bind and disposed on unbind.
     */
    private var connectObservable: Disposable? = null
    /**
     * Stays null until bindToService runs, so results or errors arriving before that are ignored.
     */
    private var styleCallback: StyleTransferAltCallback? = null
    private val messagePreparing = StyleTransferAltMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    private fun onError(errorInfo: ErrorInfo) {
        styleCallback?.onStyleTransferAltError(errorInfo)
    }

    private fun onResult(bitmap: Bitmap?) {
        styleCallback?.onStyleTransferAltResult(bitmap)
    }

    /**
     * The definition type goes out as its ordinal, so the order of the DefinitionType constants is
     * part of what the service receives.
     */
    fun applyAiSepia(
        content: Bitmap,
        definitionType: DefinitionType,
    ) {
        val message = messagePreparing.prepareStyleTransferMessage(
            StyleTransferAltUseCase.AI_SEPIA,
            content,
            definitionType.ordinal,
            ::onResult,
            ::onError,
            context
        )

        // Before a binder exists the safe call skips sending, and no error callback is raised.
        connection.binder?.send(message)
    }

    /**
     * Same flow as applyAiSepia, but with the BW_ART use case.
     */
    fun applyBwArt(
        content: Bitmap,
        definitionType: DefinitionType,
    ) {
        val message = messagePreparing.prepareStyleTransferMessage(
            StyleTransferAltUseCase.BW_ART,
            content,
            definitionType.ordinal,
            ::onResult,
            ::onError,
            context
        )

        connection.binder?.send(message)
    }

    /**
     * Same flow as applyAiSepia, but with the BW_REGULAR use case.
     */
    fun applyBwRegular(
        content: Bitmap,
        definitionType: DefinitionType,
    ) {
        val message = messagePreparing.prepareStyleTransferMessage(
            StyleTransferAltUseCase.BW_REGULAR,
            content,
            definitionType.ordinal,
            ::onResult,
            ::onError,
            context
        )

        connection.binder?.send(message)
    }

    fun bindToService(
        callback: StyleTransferAltCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        styleCallback = callback
        // All three use cases share the single binding made with the AI_SEPIA intent.
        connection.bindToService(UseCase.AI_SEPIA.intent, instantLoad, timeout)
        // Disposing the previous subscription first keeps a repeated bind from sending state
        // updates to both the old and the new callback.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
                { connectionState: AIConnectionState -> callback.onBindResult(connectionState) },
                { throwable: Throwable ->
                    SharedHelpers.logError(
                        "Exception on bind state update: ", throwable.message, Logger.tag
                    )
                }
        )
    }

    fun getAiSepiaStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.AI_SEPIA).status
    }

    fun getBwArtStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.BW_ART).status
    }

    fun getBwRegularStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.BW_REGULAR).status
    }

    fun unbindFromService() {
        // The callback hears DISCONNECTED before the unbind happens, and styleCallback is not
        // cleared here.
        styleCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
