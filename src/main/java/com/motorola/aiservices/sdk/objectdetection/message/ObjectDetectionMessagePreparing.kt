/*
 * Builds the request message for the service: what code 1, the bitmap under "content", and a
 * replyTo Messenger that wraps a new ObjectDetectionResponseHandler. Each call gets its own
 * handler, so each request's answer returns to the lambdas passed with it.
 */
package com.motorola.aiservices.sdk.objectdetection.message

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.objectdetection.connection.ObjectDetectionResponseHandler

class ObjectDetectionMessagePreparing {

    private companion object {
        private const val MSG_OBJECT_DETECTION = 1

        private const val CONTENT_KEY = "content"
    }

    fun prepareObjectDetectionMessage(
        content: Bitmap?,
        onResult: (List<Rect>?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_OBJECT_DETECTION)

        // bundleOf accepts a null content and stores it as a null value.
        msg.data = bundleOf(
            CONTENT_KEY to content
        )

        msg.replyTo = Messenger(ObjectDetectionResponseHandler(onResult, onError, context))

        return msg
    }
}
