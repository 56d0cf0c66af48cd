/*
 * Wraps a messenger connection to the AI service for language identification. bindToService stores
 * the caller's callback, starts binding for the LANGUAGE_IDENTIFIER use case and forwards each
 * connection state to that callback. applyLanguageIdentifier builds a message whose reply handler
 * routes back through onResult and onError to the same stored callback. unbindFromService reports
 * DISCONNECTED, unbinds and stops the state subscription, so binding must come before any request.
 */
package com.motorola.aiservices.sdk.languageidentifier

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.languageidentifier.callback.LanguageIdentifierCallback
import com.motorola.aiservices.sdk.languageidentifier.message.LanguageIdentifierMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Specialized Model for the Language Identifier controller.
 */
class LanguageIdentifierModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = LanguageIdentifierMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    private var languageIdentifierCallback: LanguageIdentifierCallback? = null

    private var connectObservable: Disposable? = null

    /**
     * Apply language identifier for the given content.
     */
    @Throws(RemoteException::class)
    fun applyLanguageIdentifier(content: String) {
        // onResult and onError use whichever callback is stored when the reply arrives, and
        // replies are dropped if bindToService has not set one.
        val msg = messagePreparing.prepareLanguageIdentifierMessage(
            content = content,
            onResult = ::onResult,
            onError = ::onError,
            context = context
        )

        val binder = connection.binder
        // When the connection has no binder yet, nothing is sent and no callback fires, while a
        // RemoteException from send propagates to the caller.
        binder?.send(msg)
    }

    /**
     * Helper function to bind to the AI Service asynchronously.
     */
    fun bindToService(
        callback: LanguageIdentifierCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        languageIdentifierCallback = callback
        connection.bindToService(
            action = UseCase.LANGUAGE_IDENTIFIER.intent,
            instantLoad = instantLoad,
            timeout = timeout
        )
        // Disposing the previous subscription first keeps a repeated bind from also reporting
        // states to an older callback.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe({ connectionState ->
            callback.onBindResult(connectionState)
        }, { e ->
            Log.e(Logger.tag, "Exception on bind state update: " + e.message)
        })
    }

    /**
     * Helper function to get the current AI status
     */
    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.LANGUAGE_IDENTIFIER).status

    /**
     * Helper function to unbind from the AI Service.
     */
    fun unbindFromService() {
        // Reported directly because the state subscription is disposed just below and would
        // deliver no later states.
        languageIdentifierCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onResult(result: Language) {
        languageIdentifierCallback?.onLanguageIdentifierResult(result)
    }

    private fun onError(errorInfo: ErrorInfo) {
        languageIdentifierCallback?.onLanguageIdentifierError(errorInfo)
    }
}
