package com.motorola.aiservices.sdk.contentfilter.callback

import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback interface for handling responses from the ContentFilter Service.
 */
interface ContentFilterCallback {

    /**
     * Called when a response from the ContentFilter Service is received.
     *
     * @param type The result of the content filter request.
     */
    fun onContentFilterResult(type: ContentFilterResult)

    /**
     * Called when the ContentFilter binding status changes.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Called when an error occurs during content filtering.
     *
     * @param errorInfo Detailed error information.
     */
    fun onContentFilterError(errorInfo: ErrorInfo)
}
