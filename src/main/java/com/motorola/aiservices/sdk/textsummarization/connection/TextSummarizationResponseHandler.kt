/*
 * Turns the service's reply to one request into a callback. A success bundle's string under
 * "result" goes to onResult, and is null when that key is absent. Error info becomes an Exception
 * carrying its message and goes to onError.
 */
package com.motorola.aiservices.sdk.textsummarization.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class TextSummarizationResponseHandler(
    private val onResult: (String?) -> Unit,
    private val onError: (Exception) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        val extractedText = data.getString(RESULT_KEY)

        onResult(extractedText)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(Exception(errorInfo.message))
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
