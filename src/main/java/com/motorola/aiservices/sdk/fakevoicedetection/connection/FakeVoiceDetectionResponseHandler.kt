/*
 * Turns service replies delivered through ModelHandler into callbacks: a success bundle is
 * unpacked into a FakeVoiceDetectionResult for onResult, and an error goes straight to onError.
 */
package com.motorola.aiservices.sdk.fakevoicedetection.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class FakeVoiceDetectionResponseHandler(
    private val onResult: (FakeVoiceDetectionResult?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // The class loader must be set before reading so the bundle can unparcel the custom
        // FakeVoiceDetectionResult type; without it, unmarshalling can fail.
        data.classLoader = FakeVoiceDetectionResponseHandler::class.java.classLoader
        val result = data.getParcelable<FakeVoiceDetectionResult>(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "content"
    }
}
