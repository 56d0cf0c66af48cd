package com.motorola.aiservices.sdk.offlineaudiotranscribe.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Receives the bind state, file and streamed transcriptions, their progress, the supported
 * languages and errors of the offline transcription.
 */
interface OfflineAudioTranscribeCallback {

    fun onBindResult(result: AIConnectionState)

    fun onOfflineAudioTranscribeResult(transcription: String?, timestamps: String?)

    fun onOfflineAudioTranscribeError(errorInfo: ErrorInfo)

    fun onPartialTranscriptionUpdated(transcription: String?, timestamps: String?, isPartial: Boolean, isFinished: Boolean)

    /** lostTranscription tells whether audio already sent was lost with the error. */
    fun onPartialTranscriptionError(errorInfo: ErrorInfo, lostTranscription: Boolean?)

    fun onProgressUpdated(progress: Int?)

    fun onGetSupportedLanguagesResult(languages: List<String>)
}
