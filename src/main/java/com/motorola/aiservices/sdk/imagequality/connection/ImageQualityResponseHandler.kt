/*
 * Handler that receives replies to image quality requests, reads the score stored under the result
 * key as a float, and passes it to the result lambda. Errors are forwarded unchanged.
 */
package com.motorola.aiservices.sdk.imagequality.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ImageQualityResponseHandler(
    private val onResult: (Float) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // Bundle.getFloat returns 0.0f when the key is absent, so a missing score shows up as
        // zero, never as null.
        val result = data.getFloat(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }
}
