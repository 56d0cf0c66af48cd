/*
 * Serves as the reply handler for style transfer requests. It turns ModelHandler's success and
 * error hooks into the two lambdas supplied with each request.
 */
package com.motorola.aiservices.sdk.styletransfer.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class StyleTransferResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        // A missing "result" entry yields null, which is passed to onResult rather than treated as
        // an error.
        val result = data.getParcelable<Bitmap?>(RESULT_KEY)
        onResult.invoke(result)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
