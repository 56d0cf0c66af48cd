/*
 * Turns a face-detection reply into a callback. Errors go straight to onError, while a successful
 * Bundle is read for its list of MlFace parcelables, which is wrapped in MlFaceDetectionResult and
 * passed to onResult.
 */
package com.motorola.aiservices.sdk.facedetection.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.controller.mlfacedetection.model.MlFace
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.facedetection.model.MlFaceDetectionResult
import com.motorola.aiservices.sdk.handler.ModelHandler

class FaceDetectionResponseHandler(
    private val onResult: (MlFaceDetectionResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        with(data) {
            // The Bundle needs a class loader that can load MlFace before its parcelables are
            // read. A missing key gives null, and that null is passed on as the faces list rather
            // than skipped.
            classLoader = FaceDetectionResponseHandler::class.java.classLoader

            getParcelableArrayList<MlFace>(KEY_RECOGNITION_RESULT).let { result ->
                onResult.invoke(MlFaceDetectionResult(result))
            }
        }
    }

    companion object {
        private const val KEY_RECOGNITION_RESULT = "recognized_faces"
    }
}
