package com.motorola.aiservices.sdk.languageidentifier.callback

import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface for handling responses from the Language Identifier model.
 */
interface LanguageIdentifierCallback {

    /**
     * This method is invoked when binding to the service is completed.
     *
     * @param result Result of the bind.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * This method is invoked when an error occurs during language identification.
     *
     * @param errorInfo The [ErrorInfo] details of the error.
     */
    fun onLanguageIdentifierError(errorInfo: ErrorInfo)

    /**
     * This method is invoked when a language identification result is available.
     *
     * @param result The detected [Language].
     */
    fun onLanguageIdentifierResult(result: Language)
}
