package com.motorola.aiservices.sdk.livetranscription.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Receives the bind state, intermediate and final transcription text, and errors. The final
 * callback carries the result for the last audio chunk.
 */
interface LiveTranscriptionCallback {

    /**
     * Callback when service is binded.
     *
     * @param result Connection status result of the bind request.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Callback on successful application of live transcription technology.
     *
     * @param transcription The text resulting from the live transcription.
     */
    fun onLiveTranscriptionResult(transcription: String?)

    /**
     * Callback on successful application of live transcription technology on the last chunk.
     *
     * @param transcription The text resulting from the live transcription.
     */
    fun onFinalLiveTranscriptionResult(transcription: String)

    /**
     * Callback on error when applying Live transcription technology.
     */
    fun onLiveTranscriptionError(errorInfo: ErrorInfo)
}
