/*
 * Turns the service's replies into callbacks: a successful reply's bundle yields a bitmap that
 * goes to onResult, and error replies go to onError.
 */
package com.motorola.aiservices.sdk.styletransferalt.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class StyleTransferAltResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {
    override fun onMessageSuccess(data: Bundle) {
        // A missing or wrongly typed entry under the result key gives null, which is passed on as
        // is.
        val result: Bitmap? = data.getParcelable(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
