/*
 * Client entry point for text summarization. It binds a messenger connection to the summarization
 * service, passes connection states to the stored callback, and sends request messages whose
 * replies come back through onResult and onError. bindToService must run first, because it stores
 * the callback that replies and the unbind notice use. It also keeps a single state subscription,
 * disposing any earlier one. Requests made while the connection has no binder are dropped without
 * any callback.
 */
package com.motorola.aiservices.sdk.textsummarization

import android.content.Context
import com.motorola.aiservices.controller.textsummarization.model.Language
import com.motorola.aiservices.controller.textsummarization.model.TextSummarizationParams
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.textsummarization.callback.TextSummarizationCallback
import com.motorola.aiservices.sdk.textsummarization.message.TextSummarizationMessagePreparing
import io.reactivex.rxjava3.disposables.Disposable as a_2
import io.reactivex.rxjava3.internal.functions.Functions

class TextSummarizationModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = TextSummarizationMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    private var textSummarizationCallback: TextSummarizationCallback? = null
    private var connectObservable: a_2? = null

    fun bindToService(callback: TextSummarizationCallback,
                      instantLoad: Boolean = false, timeout: Int? = null) {
        textSummarizationCallback = callback

        connection.bindToService(UseCase.TEXT_SUMMARIZATION.intent, instantLoad, timeout)

        // Dispose the earlier subscription so that a repeated bind does not keep sending states to
        // an old callback as well.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
            { state: AIConnectionState -> callback.onBindResult(state) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly because the state subscription is disposed just after,
        // so the callback is not left waiting for a state stream that has stopped.
        textSummarizationCallback?.onBindResult(AIConnectionState.DISCONNECTED)

        connection.unbindFromService()
        connectObservable?.dispose()
    }

    fun applyTextSummarization(params: TextSummarizationParams) {
        val message = messagePreparing.prepareTextSummarizationMessage(
            params,
            this::onResult,
            this::onError, context
        )
        // A null binder (not yet connected) skips the send, and neither onResult nor onError will
        // fire for this request.
        connection.binder?.send(message)
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.TEXT_SUMMARIZATION).status
    }

    // Empty input makes the service load the given language
    fun loadLanguage(language: Language) {
        val textSummarizationParams = TextSummarizationParams("", language)
        val message = messagePreparing.prepareTextSummarizationMessage(
            textSummarizationParams,
            this::onResult,
            this::onError, context
        )
        connection.binder?.send(message)
    }

    /**
     * The result is null when the reply bundle has no string under the result key.
     */
    private fun onResult(result: String?) {
        textSummarizationCallback?.onTextSummarizationResult(result)
    }

    private fun onError(exception: Exception) {
        textSummarizationCallback?.onTextSummarizationError(exception)
    }
}
