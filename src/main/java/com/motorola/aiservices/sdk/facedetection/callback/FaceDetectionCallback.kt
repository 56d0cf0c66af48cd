/*
 * Declares the callbacks that FaceDetectionModel uses to deliver a face detection result, an
 * error, and each connection state update.
 */
package com.motorola.aiservices.sdk.facedetection.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.facedetection.model.MlFaceDetectionResult

interface FaceDetectionCallback {
    fun onFaceDetectionResult(result: MlFaceDetectionResult)
    fun onFaceDetectionError(errorInfo: ErrorInfo)
    fun onBindResult(result: AIConnectionState)
}
