/*
 * Callback contract for image quality clients, covering bind state, a score result, and errors.
 */
package com.motorola.aiservices.sdk.imagequality.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface ImageQualityCallback {
    fun onBindResult(result: AIConnectionState)
    fun onImageQualityResult(result: Float?)
    fun onImageQualityError(errorInfo: ErrorInfo)
}
