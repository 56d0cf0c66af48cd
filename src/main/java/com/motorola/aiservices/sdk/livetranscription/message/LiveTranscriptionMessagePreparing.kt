/*
 * Builds one live transcription request. The params go into the message's data bundle, and a new
 * response handler wrapped in a Messenger becomes replyTo, so the reply for this message reaches
 * that message's own onResult and onError.
 */
package com.motorola.aiservices.sdk.livetranscription.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionParams
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.livetranscription.connection.LiveTranscriptionResponseHandler

class LiveTranscriptionMessagePreparing {

    fun prepareMessage(
        input: LiveTranscriptionParams,
        onResult: (LiveTranscriptionResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message {
        // The null target handler means this message is not dispatched locally. It only carries
        // the what code and data for sending through a Messenger.
        val message = Message.obtain(
            /* h = */ null,
            /* what = */ AUDIO_BUFFER_MSG,
        )
        message.data = bundleOf(INPUT_KEY to input)

        val responseHandler = LiveTranscriptionResponseHandler(onResult, onError, context)
        message.replyTo = Messenger(responseHandler)

        return message
    }

    private companion object {
        private const val AUDIO_BUFFER_MSG = 1
        private const val INPUT_KEY = "content"
    }
}
