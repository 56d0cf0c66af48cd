/*
 * Turns service replies for a blur request into calls to the supplied lambdas: ModelHandler passes
 * successful bundles to onMessageSuccess and errors to onErrorReceived.
 */
package com.motorola.aiservices.sdk.blur.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Class responsible to handle blur message responses
 */
class BlurResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // This yields null when the key is missing or holds another type, so onResult can receive
        // null.
        val blurredImage = data.getParcelable<Bitmap>(RESULT_KEY)
        onResult.invoke(blurredImage)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        /**
         * Key for [Bitmap] data
         */
        private const val RESULT_KEY = "result"
    }
}
