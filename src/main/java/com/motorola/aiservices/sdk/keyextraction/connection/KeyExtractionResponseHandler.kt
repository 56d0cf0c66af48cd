/*
 * Unpacks replies to key extraction requests: a success bundle's string array under the result key
 * becomes a list for onResult, and error info goes to onError unchanged.
 */
package com.motorola.aiservices.sdk.keyextraction.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response Handler specific to the Key Extraction controller.
 */
class KeyExtractionResponseHandler(
    private val onResult: (List<String>) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        // Set before reading so the bundle unparcels with this SDK's class loader.
        data.classLoader = KeyExtractionResponseHandler::class.java.classLoader
        // A missing array yields an empty list, so onResult never receives null.
        val result = data.getStringArray(RESULT_KEY)?.toList() ?: emptyList()
        onResult.invoke(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
