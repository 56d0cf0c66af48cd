/*
 * Builds one fake voice detection request Message: the file URI rides in its data bundle, and
 * replyTo holds a Messenger wrapping a response handler bound to the given callbacks.
 */
package com.motorola.aiservices.sdk.fakevoicedetection.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.fakevoicedetection.connection.FakeVoiceDetectionResponseHandler

class FakeVoiceDetectionMessagePreparing {

    fun prepareFakeVoiceMessage(
        fileUri: String?,
        onResult: (FakeVoiceDetectionResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message = Message.obtain(null, MSG_FAKE_VOICE_DETECTION).apply {
        data = bundleOf(
            CONTENT_KEY to fileUri
        )
        // Each call creates a new handler, so replies to this request reach only the callbacks
        // passed with it.
        replyTo = Messenger(FakeVoiceDetectionResponseHandler(
            onResult,
            onError,
            context
        ))
    }

    private companion object {
        private const val MSG_FAKE_VOICE_DETECTION = 1
        private const val CONTENT_KEY = "content"
    }
}
