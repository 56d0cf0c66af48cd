/*
 * Handles replies to the messages built by PhishingMessagePreparing. ModelHandler chooses between
 * the two overrides, which pass a PhishingResult or an ErrorInfo to the lambdas given at
 * construction.
 */
package com.motorola.aiservices.sdk.phishing.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.phishing.model.PhishingResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class PhishingResponseHandler(
    private val onResult: (PhishingResult?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // Sets the class loader so the bundle can unmarshal PhishingResult, a Parcelable that
        // crosses process boundaries.
        data.classLoader = PhishingResponseHandler::class.java.classLoader
        // Result is null when the reply has no parcelable under the key.
        val result = data.getParcelable<PhishingResult>(RESULT_KEY)
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
