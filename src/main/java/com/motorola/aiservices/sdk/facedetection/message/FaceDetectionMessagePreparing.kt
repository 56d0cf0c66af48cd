/*
 * Builds the request Message for a face-detection call. The what code marks it as a recognize
 * request, and the Bitmap goes in its data Bundle. Its replyTo carries a Messenger around a new
 * FaceDetectionResponseHandler, so the service's reply reaches this request's callbacks.
 */
package com.motorola.aiservices.sdk.facedetection.message

import androidx.core.os.bundleOf

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.facedetection.connection.FaceDetectionResponseHandler
import com.motorola.aiservices.sdk.facedetection.model.MlFaceDetectionResult

import kotlin.Pair

class FaceDetectionMessagePreparing() {
    fun prepareMessage(
        param: Bitmap,
        onResult: (MlFaceDetectionResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_RECOGNIZE)
        msg.data = bundleOf(Pair(IMAGE_KEY, param))

        val handler = FaceDetectionResponseHandler(onResult, onError, context)
        // Each message gets its own handler, so concurrent requests never share callbacks.
        msg.replyTo = Messenger(handler)
        return msg
    }

    private companion object {
        const val MSG_RECOGNIZE = 1
        const val IMAGE_KEY = "image"
    }
}
