/*
 * Used as the reply target of each adaptive icons request. It takes the bitmap from a success
 * bundle and passes it to onResult, and it forwards errors to onError.
 */
package com.motorola.aiservices.sdk.adaptiveicons.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response Handler class, to be used as the Message recipient.
 *
 */
internal class AdaptiveIconsResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // getParcelable returns null when the key is absent, so onResult must accept null.
        val result = data.getParcelable<Bitmap>(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        /**
         * This key must match the one the service writes its result under.
         */
        private const val RESULT_KEY = "result"
    }
}
