/*
 * Declares the callbacks through which eyeglass detection delivers a nullable score, an error, or
 * the service connection state.
 */
package com.motorola.aiservices.sdk.eyeglassdetection.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface EyeglassDetectionCallback {
    fun onEyeglassDetectionResult(result: Float?)
    fun onEyeglassDetectionError(errorInfo: ErrorInfo)
    fun onBindResult(result: AIConnectionState)
}
