/*
 * Handler that receives replies to image caption requests and forwards them to the caller's
 * lambdas. Successful replies pass the string stored under the result key, and errors pass the
 * received ErrorInfo.
 */
package com.motorola.aiservices.sdk.imagecaption.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ImageCaptionResponseHandler(
    private val onResult: (String?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // Bundle.getString returns null when the key is absent, so onResult can receive null
        // instead of failing.
        val result = data.getString(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }
}
