package com.motorola.aiservices.sdk.keyextraction.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Key Extraction Callback Interface
 *
 * Specifies interface to communicate with modules using
 * the AI Services SDK library.
 *
 * Modules implementing Key Extraction can use this interface to handle callbacks
 * from AI Services.
 */
interface KeyExtractionCallback {

    /**
     * Handle bind result
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Handle key extraction result.
     */
    fun onKeyExtractionResult(result: List<String?>?)

    /**
     * Handle key sentence extraction result.
     */
    fun onKeySentenceExtractionResult(result: List<String?>?)

    /**
     * Handle set language result.
     */
    fun onSetLanguageResult(language: String?)

    /**
     * Handle translate result.
     */
    fun onTranslateResult(result: String?)

    /**
     * Handle Key Extraction Error.
     */
    fun onKeyExtractionError(errorInfo: ErrorInfo)
}
