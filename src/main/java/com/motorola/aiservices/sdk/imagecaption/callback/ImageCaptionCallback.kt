/*
 * Callback contract for an image caption client, covering bind state changes, a caption with
 * optional keywords, and caption errors.
 */
package com.motorola.aiservices.sdk.imagecaption.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface ImageCaptionCallback {
    fun onBindResult(result: AIConnectionState)
    /**
     * Both the caption and the keyword list may be null, and the list may contain null entries.
     */
    fun onImageCaptionResult(result: String?, keywords: List<String?>?)
    fun onImageCaptionError(errorInfo: ErrorInfo)
}
