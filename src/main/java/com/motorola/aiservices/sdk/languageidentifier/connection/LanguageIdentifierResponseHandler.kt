/*
 * Turns the service's reply into a Language for the onResult lambda, and passes error details
 * unchanged to onError.
 */
package com.motorola.aiservices.sdk.languageidentifier.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import com.motorola.aiservices.sdk.languageidentifier.mapper.LanguageIdentifierTypeMapper

/**
 * A [ModelHandler] to handle response processing for Language Identifier results.
 */
internal class LanguageIdentifierResponseHandler(
    private val onResult: (Language) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    private val typeMapper = LanguageIdentifierTypeMapper()

    override fun onMessageSuccess(data: Bundle) {
        val result = data.getString(RESULT_KEY)?.let {
            typeMapper.toEnum(it)
        }
        // A missing or null "result" string and any string matching no Language name both end as
        // Language.UNKNOWN, so onResult always gets a non-null value.
        onResult(result ?: Language.UNKNOWN)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    companion object {
        /**
         * Key under which the reply bundle carries the language string.
         */
        private const val RESULT_KEY = "result"
    }
}
