/*
 * Receives the service's reply to a CartoonGan request and passes it on. Errors go to onError, and
 * a successful bundle hands onResult the bitmap stored under RESULT_KEY, or null when that key
 * holds none.
 */
package com.motorola.aiservices.sdk.cartoongan.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class CartoonGanResponseHandler(private val onResult: (Bitmap?) -> Unit,
                                private val onError: (ErrorInfo) -> Unit,
                                context: Context): ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "output_image"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        val cartoonGanResult: Bitmap? = data.getParcelable(RESULT_KEY)
        onResult(cartoonGanResult)
    }
}
