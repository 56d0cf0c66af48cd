/*
 * Connects a key-extraction client to the AI service through a messenger connection. bindToService
 * stores the callback, binds with the key-extraction intent and relays connection-state updates to
 * the callback. Each apply method builds a message whose reply handler points back at a private
 * forwarder, and that forwarder passes the result to the stored callback. Version and status are
 * read from a data provider instead of the messenger.
 */
package com.motorola.aiservices.sdk.keyextraction

import android.content.Context
import android.os.RemoteException
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.keyextraction.callback.KeyExtractionCallback
import com.motorola.aiservices.sdk.keyextraction.message.KeyExtractionMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * This class serves as a connection between UseCase implementation and AI Service.
 * Main responsibilities:
 * - sending a text prompt to bound AI service for text keywords extraction
 * - handling results and errors from AI Service and forwarding them to a provided use case callback
 */
class KeyExtractionModel(context: Context) {
    private val context: Context
    private val connection: AiServiceConnectionMessengerImpl
    private val messagePreparing: KeyExtractionMessagePreparing
    private val dataProvider: AiServiceDataProvider
    /**
     * Set by bindToService. Every forwarder reaches it with a safe call, so replies that arrive
     * while it is null are dropped.
     */
    private var keyExtractionCallback: KeyExtractionCallback? = null
    /**
     * Holds the observer of the current state subscription so that a later bind or unbind can
     * dispose it.
     */
    private var connectObservable: Disposable? = null

    init {
        this.context = context
        connection = AiServiceConnectionMessengerImpl(context)
        messagePreparing = KeyExtractionMessagePreparing()
        dataProvider = AiServiceDataProvider(context)
    }
    fun bindToService(
        callback: KeyExtractionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        keyExtractionCallback = callback
        connection.bindToService(UseCase.KEY_EXTRACTION.intent, instantLoad, timeout)
        val state = connection.state
        // Each state is passed to callback.onBindResult, stream errors are only logged, and
        // completion and subscription use empty handlers.
        val observer = LambdaObserver<AIConnectionState>(
            { value: AIConnectionState -> callback.onBindResult(value) },
            { e: Throwable ->
                val tag = Logger.tag
                SharedHelpers.logError("Exception on bind state update: ", e.message, tag)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the previous observer first means that repeated binds do not leave older
        // subscriptions still delivering states.
        connectObservable?.dispose()
        state.subscribe(observer)
        // The observer itself is kept as the Disposable, because LambdaObserver implements
        // Disposable.
        connectObservable = observer
    }

    fun unbindFromService() {
        // The callback is told DISCONNECTED directly, before the state subscription is disposed
        // below.
        keyExtractionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    @Throws(RemoteException::class)
    fun applyKeyExtraction(content: String) {
        val message = messagePreparing.prepareKeyExtractionMessage(
            content,
            ::onResult,
            ::onError,
            context,
        )

        // If there is no binder yet, nothing is sent and no callback fires. A RemoteException from
        // send reaches the caller.
        connection.binder?.send(message)
    }

    @Throws(RemoteException::class)
    fun applyKeySentenceExtraction(content: String) {
        val message = messagePreparing.prepareKeySentenceExtractionMessage(
            content,
            ::onSentenceResult,
            ::onError,
            context,
        )

        // Like applyKeyExtraction, but the reply is routed to onSentenceResult.
        connection.binder?.send(message)
    }

    @Throws(RemoteException::class)
    fun applySetLanguage(language: String) {
        val message = messagePreparing.prepareSetLanguageMessage(
            language,
            ::onSetLanguageResult, ::onError, context
        )
        // The reply goes to onSetLanguageResult, which forwards a single string instead of a list.
        connection.binder?.send(message)
    }

    @Throws(RemoteException::class)
    fun applySetTranslate(content: String) {
        val message = messagePreparing.prepareSetTranslateMessage(
            content,
            ::onTranslateResult, ::onError, context
        )
        connection.binder?.send(message)
    }

    fun getVersion(): String {
        // Answered by the data provider for the key-extraction use case, without going through
        // connection.binder.
        return dataProvider.getModelVersion(UseCase.KEY_EXTRACTION).version

    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.KEY_EXTRACTION).status
    }

    private fun onError(errorInfo: ErrorInfo) {
        keyExtractionCallback?.onKeyExtractionError(errorInfo)

    }

    private fun onResult(result: List<String?>?) {
        keyExtractionCallback?.onKeyExtractionResult(result)

    }

    private fun onSentenceResult(result: List<String?>?) {
        keyExtractionCallback?.onKeySentenceExtractionResult(result)
    }

    private fun onSetLanguageResult(language: List<String?>?) {
        // Only the first element is forwarded. For example, ["en", "fr"] gives "en", and a null
        // list gives null.
        keyExtractionCallback?.onSetLanguageResult(if (language != null) language[0] else null)

    }

    private fun onTranslateResult(result: List<String?>?) {
        // Same first-element rule as the language result. For example, ["text"] forwards "text".
        keyExtractionCallback?.onTranslateResult(if (result != null) result[0] else null)
    }
}
