/*
 * Turns the service's reply messages into calls on two functions supplied by the caller. A success
 * bundle has its parcelable result read out and handed to onResult, and an error is handed to
 * onError.
 */
package com.motorola.aiservices.sdk.livetranscription.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class LiveTranscriptionResponseHandler(
    private val onResult: (LiveTranscriptionResult?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // The bundle must be given this class loader before getParcelable so that it can rebuild
        // LiveTranscriptionResult. A missing key yields null, which is passed on as is.
        data.classLoader = LiveTranscriptionResponseHandler::class.java.classLoader
        val output = data.getParcelable<LiveTranscriptionResult>(RESULT_KEY)
        onResult.invoke(output)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
