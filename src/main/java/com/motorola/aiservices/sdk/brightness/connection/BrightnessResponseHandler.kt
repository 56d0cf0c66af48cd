/*
 * Turns the service's reply into callback calls: a successful Bundle yields the bitmap stored
 * under "result", and an error is passed to onError unchanged.
 */
package com.motorola.aiservices.sdk.brightness.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class BrightnessResponseHandler(private val onResult: (Bitmap?) -> Unit, private val onError: (ErrorInfo) -> Unit, context: Context) : ModelHandler(context) {
    override fun onMessageSuccess(data: Bundle) {
        // An absent entry gives null, which onResult receives as is.
        val image: Bitmap? = data.getParcelable(RESULT_KEY)

        onResult(image)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
