/*
 * Receives replies to wrinkle removal requests as a ModelHandler and forwards each one to a lambda
 * given at construction: a success bundle's Bitmap goes to onResult and an error's ErrorInfo to
 * onError.
 */
package com.motorola.aiservices.sdk.wrinkleremoval.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * The class handles the responses to wrinkle removal requests.
 */
class WrinkleRemovalResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // getParcelable returns null when the "result" key is absent or holds something other than
        // a Bitmap, and onResult then receives null.
        val result = data.getParcelable<Bitmap>(RESULT_KEY)
        onResult(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

}
