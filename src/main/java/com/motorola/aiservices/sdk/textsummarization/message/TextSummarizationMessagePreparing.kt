/*
 * Builds the Message sent to the summarization service. The what code selects summarization or
 * language loading, and the bundle carries the input text and the language name. replyTo is a
 * Messenger around a new TextSummarizationResponseHandler, so each reply reaches the callbacks
 * passed to that call.
 */
package com.motorola.aiservices.sdk.textsummarization.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.textsummarization.model.TextSummarizationParams
import com.motorola.aiservices.sdk.textsummarization.connection.TextSummarizationResponseHandler

class TextSummarizationMessagePreparing {

    fun prepareTextSummarizationMessage(textSummarizationParams: TextSummarizationParams?,
                                        onResult: (String?) -> Unit,
                                        onError: (Exception) -> Unit, context: Context): Message {
        val message = when {

            // Non-empty input selects summarization and "" selects language loading. Null params
            // give a null input, which is not "", so they also take the summarization code.
            textSummarizationParams?.input != "" -> Message.obtain(null, MSG_TEXT_SUMMARIZATION)
            else -> Message.obtain(null, MSG_LOAD_LANGUAGE)
        }
        message.data = bundleOf(
            CONTENT_KEY to textSummarizationParams?.input,
            LANGUAGE_KEY to textSummarizationParams?.language.toString(),
        )
        val handler = TextSummarizationResponseHandler(onResult, onError, context)
        message.replyTo = Messenger(handler)

        return message
    }

    private companion object {
        @Deprecated("Use Language enum instead")
        private const val LANGUAGE_KEY = "language"

        @Deprecated("Use AiStringContract.KEY_TRANSLATION_SOURCE instead")
        private const val CONTENT_KEY = "string"

        @Deprecated("Texts with predetermined lengths are not recommended")
        private const val MSG_TEXT_SUMMARIZATION = 1

        @Deprecated("The load language message is deprecated as loading modeland language is handled automatically for each use case")
        private const val MSG_LOAD_LANGUAGE = 2
    }

}
