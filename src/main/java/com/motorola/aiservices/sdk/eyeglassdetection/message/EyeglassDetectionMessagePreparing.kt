/*
 * Builds the request Message for eyeglass detection. The image goes into the data bundle under a
 * fixed key, and a Messenger wrapping a new response handler is set as replyTo so the service's
 * answer reaches the caller's lambdas.
 */
package com.motorola.aiservices.sdk.eyeglassdetection.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.eyeglassdetection.connection.EyeglassDetectionResponseHandler

class EyeglassDetectionMessagePreparing {
    fun prepareEyeglassDetectionMessage(image: Bitmap?,
                                        onResult: (Float) -> Unit,
                                        onError: (ErrorInfo) -> Unit,
                                        context: Context): Message {
        // Message.obtain takes a message from the shared pool, with the eyeglass detection request
        // code as its what field.
        val message: Message = Message.obtain(null, MSG_EYEGLASS_DETECTION)
        // A null image is still stored under the key.
        message.data = bundleOf(IMAGE_KEY to image)
        // Each call creates its own handler, so every request's replies go to the lambdas passed
        // with it.
        val handler = EyeglassDetectionResponseHandler(onResult, onError, context)
        message.replyTo = Messenger(handler)
        return message
    }

    private companion object {
        private const val IMAGE_KEY = "image"
        private const val MSG_EYEGLASS_DETECTION: Int = 1
    }
}
