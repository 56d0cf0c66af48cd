package com.motorola.aiservices.sdk.segmentation.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Calls may come for either segmentation use case through the same instance.
 */
interface SegmentationCallback {
    /**
     * Method for receiving segmentation mask created by an ML when [UseCase.SKY_SEGMENTATION] or [UseCase.BACKGROUND_SEGMENTATION] are bound to the ML
     * @param result contains image after segmentation
     */
    fun onSegmentationResult(result: Bitmap?)

    /**
     * Method for receiving in case of an error while working with ML algorithm
     * @param errorInfo contains information about the error
     */
    fun onSegmentationError(errorInfo: ErrorInfo)

    /**
     *  Method for receiving the status of the connection
     */
    fun onBindResult(result: AIConnectionState)
}
