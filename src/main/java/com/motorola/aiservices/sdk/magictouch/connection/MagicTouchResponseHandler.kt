/*
 * Forwards the magic touch service's replies to the lambdas the caller passed in; ModelHandler
 * decides whether a reply is a success or an error.
 */
package com.motorola.aiservices.sdk.magictouch.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Sends a service reply either to onResult, with the result bitmap, or to onError.
 */
internal class MagicTouchResponseHandler(
    private val onResult: (Bitmap) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // The untyped getParcelable is deprecated from API 33. A reply with no bitmap under
        // "result" calls neither lambda.
        @Suppress("DEPRECATION")
        data.getParcelable<Bitmap>(RESULT_KEY)?.let { onResult(it) }
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    private companion object {
        const val RESULT_KEY = "result"
    }
}
