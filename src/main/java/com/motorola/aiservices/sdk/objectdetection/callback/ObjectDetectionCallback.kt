package com.motorola.aiservices.sdk.objectdetection.callback

import android.graphics.Rect
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface which will receive callbacks on remote object detection.
 */
interface ObjectDetectionCallback {

    /**
     * Called with the result of an object detection request.
     *
     * @param result bounds of the detected objects
     */
    fun onObjectDetectionResult(result: List<Rect>?)

    /**
     * Error received from the service
     *
     * @param errorInfo error info
     */
    fun onObjectDetectionError(errorInfo: ErrorInfo)

    /**
     * Called when the bind state of the service connection changes.
     *
     * @param result Bind connection state
     */
    fun onObjectDetectionBindResult(result: AIConnectionState)
}
