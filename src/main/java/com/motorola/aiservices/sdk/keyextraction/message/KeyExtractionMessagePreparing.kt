/*
 * Builds the outgoing messages for four key extraction operations. Each method sets a distinct
 * what code and puts its string argument under the same bundle key. It also attaches a reply
 * Messenger wrapping a fresh KeyExtractionResponseHandler built from the caller's callbacks, so
 * each reply reaches only the callbacks passed for that request. Sending the message is left to
 * the caller.
 */
package com.motorola.aiservices.sdk.keyextraction.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.keyextraction.connection.KeyExtractionResponseHandler

/**
 * Key Extraction specific message preparing.
 */
class KeyExtractionMessagePreparing {

    /**
     * Prepare key extraction message.
     */
    fun prepareKeyExtractionMessage(
        content: String?,
        onResult: (List<String>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {

        return Message.obtain(null, MSG_KEY_EXTRACTION).apply {
            // A null content is stored as a null value, and the key is still present.
            data = bundleOf(
                CONTENT_KEY to content,
            )
            // Each message gets its own handler and Messenger, so a reply is delivered to the
            // callbacks of the request that created it.
            replyTo = Messenger(
                KeyExtractionResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context
                )
            )
        }
    }

    /**
     * Prepare key sentence extraction message.
     */
    fun prepareKeySentenceExtractionMessage(
        content: String?,
        onResult: (List<String>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {

        return Message.obtain(null, MSG_KEY_SENTENCE_EXTRACTION).apply {
            data = bundleOf(
                CONTENT_KEY to content,
            )
            replyTo = Messenger(
                KeyExtractionResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context
                )
            )
        }
    }

    /**
     * Prepare set language message.
     */
    fun prepareSetLanguageMessage(
        language: String?,
        onResult: (List<String>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {

        // Uses what code 3, and its reply is parsed by the same handler, so the chosen language
        // also arrives as a list of strings.
        return Message.obtain(null, MSG_SET_LANGUAGE).apply {
            // The language travels under the same key that carries content in the other messages.
            data = bundleOf(
                CONTENT_KEY to language,
            )
            replyTo = Messenger(
                KeyExtractionResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context
                )
            )
        }
    }

    /**
     * Prepare translate message.
     */
    fun prepareSetTranslateMessage(
        content: String?,
        onResult: (List<String>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {

        return Message.obtain(null, MSG_TRANSLATE).apply {
            data = bundleOf(
                CONTENT_KEY to content,
            )
            replyTo = Messenger(
                KeyExtractionResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context
                )
            )
        }
    }
    /**
     * The what codes 1 to 4 tell the operations apart in the message itself, and CONTENT_KEY is
     * the single bundle key for every operation's argument.
     */
    private companion object {
        private const val MSG_KEY_EXTRACTION = 1
        private const val MSG_KEY_SENTENCE_EXTRACTION = 2
        private const val MSG_SET_LANGUAGE = 3
        private const val MSG_TRANSLATE = 4
        private const val CONTENT_KEY = "text"
    }
}
