package com.motorola.aiservices.sdk.contentfilter.message

import androidx.core.os.bundleOf

import android.content.Context
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.sdk.contentfilter.connection.ContentFilterResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Prepares content classification messages to be sent to the Content Filter service.
 * This class creates and formats messages with the necessary content and callback handlers.
 */
internal class ContentFilterMessagePreparing {

    /**
     * Prepares a message for content classification.
     * Creates a new [Message] with the MSG_CONTENT_FILTER_CLASSIFICATION type and
     * constructs a bundle containing the content and chunk size. Also sets up a custom
     * [ContentFilterResponseHandler] to handle the response from the service.
     *
     * @param content The text content to be classified
     * @param chunkSize The size of the chunk to be processed
     * @param onResult Callback to handle successful classification results
     * @param onError Callback to handle error responses
     * @param context The Android context that can be used to get or set some data
     * @return A prepared [Message] ready to be sent to the Content Filter service
     */
    fun prepareContentFilterClassificationMessage(
        content: String?,
        chunkSize: Int?,
        onResult: (ContentFilterResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // The target is null because the message is delivered through a Messenger rather than
        // posted to a local Handler. The receiver tells requests apart by what.
        return Message.obtain(null, MSG_CONTENT_FILTER_CLASSIFICATION)
            .also {
                // A null content or chunkSize is stored as a null entry under its key, not left
                // out.
                it.data = bundleOf(
                    CONTENT_KEY to content,
                    CHUNK_SIZE_KEY to chunkSize
                )
                // Each message gets a new handler, so a reply sent to replyTo reaches only this
                // request's onResult and onError.
                it.replyTo = Messenger(
                    ContentFilterResponseHandler(onResult = onResult, onError = onError, context = context)
                )
            }
    }

    /**
     * The code and key strings must match what the receiving side reads. Renaming any of them
     * breaks every request.
     */
    private companion object {
        private const val MSG_CONTENT_FILTER_CLASSIFICATION = 1
        private const val CONTENT_KEY = "content"
        private const val CHUNK_SIZE_KEY = "chunk_size"
    }
}
