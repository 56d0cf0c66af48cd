package com.motorola.aiservices.sdk.offlineaudiotranscribe.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Hands on the short codes of the languages the service transcribes (empty when it names none).
 */
class SupportedLanguagesResponseHandler(
    private val onResult: (List<String>) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        onResult(data.getStringArrayList(KEY_RESULT) ?: emptyList())
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    companion object {
        private const val KEY_RESULT = "result"
    }
}
