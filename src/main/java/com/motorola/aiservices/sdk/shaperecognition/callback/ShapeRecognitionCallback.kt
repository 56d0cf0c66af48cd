package com.motorola.aiservices.sdk.shaperecognition.callback

import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Results and errors arrive through ShapeRecognitionHandler on the main looper. onBindResult comes
 * from the connection state observer, and unbindFromService also calls it directly on the caller's
 * thread.
 */
interface ShapeRecognitionCallback {
    /**
     * Returns the results of Shape Recognition (Line Shape Identification)
     * @param result the recognized shape type and its lines
     */
    fun onShapeRecognitionResult(result: ShapeRecognitionResult)


    /**
     * Returns the error from the Shape Recognition service in the event of failure in request.
     * @param errorInfo It has the error code and error message to help analyze the cause.
     * @see ErrorCode
     */
    fun onShapeRecognitionError(errorInfo: ErrorInfo)

    /**
     * Returns the binding status
     * @param result the current connection state
     * @see AIConnectionState
     */
    fun onBindResult(result: AIConnectionState)
}
