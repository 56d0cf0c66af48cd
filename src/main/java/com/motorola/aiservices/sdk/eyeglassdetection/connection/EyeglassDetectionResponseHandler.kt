/*
 * Receives the service's reply messages for eyeglass detection and forwards the float result or
 * the error to the lambdas supplied at construction.
 */
package com.motorola.aiservices.sdk.eyeglassdetection.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class EyeglassDetectionResponseHandler(private val onResult: (Float) -> Unit,
                                       private val onError: (ErrorInfo) -> Unit, context: Context) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // Bundle.getFloat returns 0.0f when the key is missing, so an absent result reaches
        // onResult as zero.
        val result = data.getFloat(RESULT_KEY)
        onResult.invoke(result)
    }

    public override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
