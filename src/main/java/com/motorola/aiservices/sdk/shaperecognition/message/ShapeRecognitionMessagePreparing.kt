/*
 * Builds the Message that asks the shape recognition service to recognize a set of lines. The
 * canvas width, height and line list travel in the message Bundle. A ShapeRecognitionHandler
 * wrapping the caller's callbacks is attached as the reply Messenger, so the service's answer
 * comes back through onResult or onError.
 */
package com.motorola.aiservices.sdk.shaperecognition.message

import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionResult
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionParams
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.shaperecognition.connection.ShapeRecognitionHandler

class ShapeRecognitionMessagePreparing {
    fun prepareShapeRecognitionMessage(
        params: ShapeRecognitionParams,
        onResult: (ShapeRecognitionResult) -> Unit,
        onError: (ErrorInfo) -> Unit
    ): Message {
        // The message's what field is set to MSG_RECOGNIZE, which the receiving side uses to
        // choose the operation.
        val message = Message.obtain(null, MSG_RECOGNIZE)
        val bundle = bundleOf(
            WIDTH_KEY to params.width,
            HEIGHT_KEY to params.height,
        )
        bundle.putParcelableArrayList(LINES_LIST_KEY, params.lines)
        message.data = bundle
        val handler = ShapeRecognitionHandler(onResult, onError)
        // Each call creates a fresh handler and Messenger, so each request carries its own pair of
        // callbacks.
        message.replyTo = Messenger(handler)
        return message
    }

    private companion object {
        private const val MSG_RECOGNIZE = 1
        private const val WIDTH_KEY = "width"
        private const val HEIGHT_KEY = "height"
        private const val LINES_LIST_KEY = "lines_list"
    }
}
