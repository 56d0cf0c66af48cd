/*
 * Builds the request Message for language identification; sending it is left to the caller, and
 * the reply comes back through the handler set as replyTo.
 */
package com.motorola.aiservices.sdk.languageidentifier.message

import androidx.core.os.bundleOf

import android.content.Context
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.languageidentifier.connection.LanguageIdentifierResponseHandler

/**
 * Responsible for preparing [Message] to send to remote model for Language Identifier use case.
 */
internal class LanguageIdentifierMessagePreparing {

    fun prepareLanguageIdentifierMessage(
        content: String?,
        onResult: (Language) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_LANGUAGE_IDENTIFIER)
        // A null content is stored as a null value under "text".
        message.data = bundleOf(CONTENT_KEY to content)
        // Each call wraps a new handler, so every reply reaches the lambdas passed with its own
        // request.
        message.replyTo = Messenger(
            LanguageIdentifierResponseHandler(onResult, onError, context)
        )

        return message
    }

    private companion object {
        private const val MSG_LANGUAGE_IDENTIFIER = 1
        private const val CONTENT_KEY = "text"
    }
}
