package com.motorola.aiservices.sdk.contentfilter.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.sdk.contentfilter.mapper.ContentFilterTypeMapper
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * A message handler class responsible for handling responses from the ContentFilter Service.
 *
 * This class processes incoming messages from the ContentFilter Service and delegates
 * the result or errors to the provided callback functions.
 *
 * @property onResult Callback function invoked when a successful result is received.
 * It takes a [ContentFilterResult] as a parameter.
 * @property onError Callback function invoked when an error occurs.
 * It takes an [ErrorInfo] object as a parameter.
 */
class ContentFilterResponseHandler(
    private val onResult: (ContentFilterResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    /**
     * The mapper holds no state, so one instance per handler is enough and recreating it changes
     * nothing.
     */
    private val typeMapper = ContentFilterTypeMapper()

    /**
     * Called when an error is received from the ContentFilter Service.
     *
     * @param errorInfo The [ErrorInfo] containing details about the error.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // Errors are forwarded unchanged; no mapping or retry happens here.
        onError(errorInfo)
    }

    /**
     * Called when a successful message is received from the ContentFilter Service.
     *
     * Extracts the result - [RESULT_KEY] from the message data bundle and invokes [onResult]
     * with a [ContentFilterResult].
     *
     * @param data The [Bundle] containing the message data. Expected to have a key `result` with an integer value.
     */
    override fun onMessageSuccess(data: Bundle) {
        // Bundle.getInt returns 0 when the key is absent or not an int, so a reply without a
        // result maps to the constant with ordinal 0, not to UNKNOWN.
        val result = data.getInt(RESULT_KEY)
        val type = typeMapper.toEnum(result)
        // Only the mapped type is passed on; the raw integer is dropped.
        onResult(ContentFilterResult(type))
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
