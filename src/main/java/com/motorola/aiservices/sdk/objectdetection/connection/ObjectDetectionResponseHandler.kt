/*
 * Handles the service's reply on the SDK side. A successful reply carries an ObjectDetectionResult
 * parcelable under the "result" key, and its rectangle list goes to onResult. An error reply goes
 * to onError; ModelHandler chooses which override runs.
 */
package com.motorola.aiservices.sdk.objectdetection.connection

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import com.motorola.aiservices.controller.objectdetection.model.ObjectDetectionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ObjectDetectionResponseHandler(
    private val onResult: (List<Rect>?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // Set the class loader so the result parcelable can be unmarshalled
        data.classLoader = ObjectDetectionResponseHandler::class.java.classLoader

        val resultBundle = data.getParcelable<ObjectDetectionResult>(RESULT_KEY)
        // If the key is absent, getParcelable yields null, which reaches onResult as a null list
        // rather than as an error.
        onResult(resultBundle?.result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }
}
