/*
 * Lets a client receive the processed bitmap, a failure described by ErrorInfo, and each
 * connection state change.
 */
package com.motorola.aiservices.sdk.brightness.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface BrightnessCallback {
    fun onBrightnessResult(image: Bitmap?)
    fun onBrightnessError(errorInfo: ErrorInfo)
    fun onBindResult(result: AIConnectionState)
}
