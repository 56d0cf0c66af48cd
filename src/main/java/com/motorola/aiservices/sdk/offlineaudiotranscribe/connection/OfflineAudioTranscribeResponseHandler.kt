/*
 * handleMessage records, for each message, whether it carried a lost-transcription flag, then
 * passes the message to the base handler. The recorded flag is what onErrorReceived consults.
 * Success replies are sorted by the key they hold. Errors go to onParallelError with the flag when
 * it was present, and to onError otherwise.
 */
package com.motorola.aiservices.sdk.offlineaudiotranscribe.connection

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Routes the replies of one transcription request: progress, partial results of a stream, the
 * result (in the reply or at an address) and errors; an error that names whether transcription
 * was lost belongs to the stream.
 */
class OfflineAudioTranscribeResponseHandler(
    private val onResult: (WhisperResult?) -> Unit,
    private val onPartialResult: (Triple<Uri?, Boolean, Boolean>) -> Unit,
    private val onUriResult: (Uri?) -> Unit,
    private val onProgress: (Int) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    private val onParallelError: (ErrorInfo, Boolean?) -> Unit,
    context: Context,
) : ModelHandler(context) {

    private var lostTranscription: Boolean? = null

    override fun handleMessage(message: Message) {
        val data = message.data
        // This is reset on every message: an absent key gives null, so a flag from an earlier
        // message never steers a later error.
        lostTranscription = if (data.containsKey(KEY_LOST_TRANSCRIPTION)) data.getBoolean(KEY_LOST_TRANSCRIPTION) else null
        super.handleMessage(message)
    }

    @Suppress("DEPRECATION")
    override fun onMessageSuccess(data: Bundle) {
        // Set so that getParcelable can unparcel WhisperResult from the bundle.
        data.classLoader = WhisperResult::class.java.classLoader
        // The first matching key wins: progress, then partial result, then result address, then
        // the inline result. A bundle with none of these calls onResult with null.
        when {
            data.containsKey(KEY_PROGRESS) -> onProgress(data.getInt(KEY_PROGRESS))
            // The Triple holds the Uri, then is_finished, then is_partial, in that order.
            data.containsKey(KEY_PARTIAL_RESULT) -> onPartialResult(
                Triple(data.getParcelable(KEY_PARTIAL_RESULT), data.getBoolean(KEY_IS_FINISHED), data.getBoolean(KEY_IS_PARTIAL)),
            )
            data.containsKey(KEY_RESULT_URI) -> onUriResult(data.getParcelable(KEY_RESULT_URI))
            else -> onResult(data.getParcelable(KEY_RESULT))
        }
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val lost = lostTranscription
        if (lost != null) onParallelError(errorInfo, lost) else onError(errorInfo)
    }

    companion object {
        private const val KEY_RESULT = "result"
        private const val KEY_RESULT_URI = "result_uri"
        private const val KEY_PARTIAL_RESULT = "partial_result"
        private const val KEY_IS_FINISHED = "is_finished"
        private const val KEY_IS_PARTIAL = "is_partial"
        private const val KEY_PROGRESS = "progress"
        private const val KEY_LOST_TRANSCRIPTION = "lost_transcription"
    }
}
