/*
 * Builds android.os.Message requests for three operations: one-shot offline transcription,
 * streamed transcription and the supported-language list. Each method obtains a Message with its
 * request code in what, packs its arguments into a Bundle under shared keys, and sets replyTo to a
 * new Messenger wrapping a response handler built from the caller's callbacks, so replies sent
 * back through that Messenger reach those callbacks. The class keeps no state, and sending the
 * returned message is left to the caller.
 */
package com.motorola.aiservices.sdk.offlineaudiotranscribe.message

import android.content.Context
import android.net.Uri
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.Language
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperParams
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.offlineaudiotranscribe.connection.OfflineAudioTranscribeResponseHandler
import com.motorola.aiservices.sdk.offlineaudiotranscribe.connection.SupportedLanguagesResponseHandler

class OfflineAudioTranscribeMessagePreparing {

    /**
     * Request codes go into Message.what and the keys name Bundle entries, so changing any value
     * changes what the receiving side is given.
     */
    private companion object {
        private const val MSG_OFFLINE_AUDIO_TRANSCRIBE = 1
        private const val MSG_GET_SUPPORTED_LANGUAGES = 2
        private const val MSG_PARALLEL_STREAM_TRANSCRIBE = 10

        private const val CONTENT_KEY = "content"
        private const val LANGUAGE_KEY = "lang"
        private const val IS_RECORDING_KEY = "is_recording"
        private const val FINISHED_RECORDING_KEY = "finished_recording"
    }

    fun prepareOfflineAudioTranscribeMessage(
        content: WhisperParams?,
        shouldDetectLanguage: Boolean,
        onResult: (WhisperResult?) -> Unit,
        onPartialResult: (Triple<Uri?, Boolean, Boolean>) -> Unit,
        onUriResult: (Uri?) -> Unit,
        onProgress: (Int) -> Unit,
        onError: (ErrorInfo) -> Unit,
        onParallelError: (ErrorInfo, Boolean?) -> Unit,
        context: Context
    ): Message {
        // No target Handler is set, so the message has to be delivered through a Messenger rather
        // than sendToTarget.
        val msg = Message.obtain(null, MSG_OFFLINE_AUDIO_TRANSCRIBE)
        // content may be null and is stored as null; the "lang" entry carries the detect-language
        // flag, not a language.
        msg.data = bundleOf(
            CONTENT_KEY to content,
            LANGUAGE_KEY to shouldDetectLanguage
        )
        // A fresh handler per request means each request's replies go only to that request's
        // callbacks.
        msg.replyTo = Messenger(
            OfflineAudioTranscribeResponseHandler(
                onResult,
                onPartialResult,
                onUriResult,
                onProgress,
                onError,
                onParallelError,
                context
            )
        )
        return msg
    }

    fun prepareSendStreamMessage(
        content: WhisperParams?,
        shouldDetectLanguage: Boolean,
        isRecording: Boolean,
        finishedRecording: Boolean,
        onResult: (WhisperResult?) -> Unit,
        onPartialResult: (Triple<Uri?, Boolean, Boolean>) -> Unit,
        onUriResult: (Uri?) -> Unit,
        onProgress: (Int) -> Unit,
        onError: (ErrorInfo) -> Unit,
        onParallelError: (ErrorInfo, Boolean?) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_PARALLEL_STREAM_TRANSCRIBE)
        // Uses the same content and language keys as the one-shot request, plus both recording
        // flags exactly as passed.
        msg.data = bundleOf(
            CONTENT_KEY to content,
            LANGUAGE_KEY to shouldDetectLanguage,
            IS_RECORDING_KEY to isRecording,
            FINISHED_RECORDING_KEY to finishedRecording
        )
        msg.replyTo = Messenger(
            OfflineAudioTranscribeResponseHandler(
                onResult,
                onPartialResult,
                onUriResult,
                onProgress,
                onError,
                onParallelError,
                context
            )
        )
        return msg
    }

    fun prepareGetSupportedLangsMessage(
        onResult: (List<String>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_GET_SUPPORTED_LANGUAGES)
        // This request still carries a WhisperParams under the content key, built from Uri.EMPTY,
        // English and true.
        msg.data = bundleOf(
            CONTENT_KEY to WhisperParams(Uri.EMPTY, Language.ENGLISH, true)
        )
        // Replies are read by a different handler, which hands a list of language strings to
        // onResult.
        msg.replyTo = Messenger(
            SupportedLanguagesResponseHandler(
                onResult,
                onError,
                context
            )
        )
        return msg
    }
}
