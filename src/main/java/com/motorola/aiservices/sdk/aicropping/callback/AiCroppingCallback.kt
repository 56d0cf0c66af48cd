package com.motorola.aiservices.sdk.aicropping.callback

import android.graphics.Bitmap
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Implemented by the client to receive bind state changes, cropping results together with their
 * bitmaps keyed by Int, and errors.
 */
interface AiCroppingCallback {

    /**
     * This is a callback for receiving bind result and status updates from Ai Service
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * This callback returns the cropping results and the related bitmaps
     */
    fun onAiCroppingResult(result: ArrayList<AiCroppingResult>?, bitmaps: Map<Int, Bitmap?>)

    /**
     * This is a callback for receiving error message related the model or the connection
     */
    fun onAiCroppingError(errorInfo: ErrorInfo)
}
