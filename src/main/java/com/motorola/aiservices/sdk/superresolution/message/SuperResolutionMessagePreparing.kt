/*
 * Builds the request Message for the super resolution service. The input bitmap goes in the data
 * Bundle, and replyTo wraps a SuperResolutionResponseHandler. The service's answer therefore comes
 * back to the given onResult and onError callbacks.
 */
package com.motorola.aiservices.sdk.superresolution.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.superresolution.connection.SuperResolutionResponseHandler

/**
 * Prepares [Message]s for super resolution use cases.
 */
internal class SuperResolutionMessagePreparing {

    /**
     * Returns a [Message] with given [Bitmap] input and [SuperResolutionResponseHandler]
     *
     * @return [Message] to send
     */
    fun prepareSuperResolutionMessage(
        input: Bitmap?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // The target handler is null because the message is delivered through a Messenger, and the
        // service tells requests apart by the what code.
        val message = Message.obtain(null, MSG_APPLY_SUPER_RESOLUTION).apply {
            data = bundleOf(INPUT_IMAGE_KEY to input)
            // A fresh handler is created for each request, so each reply reaches only the
            // callbacks passed with that request.
            replyTo = Messenger(SuperResolutionResponseHandler(onResult, onError, context))
        }
        return message
    }

    private companion object {
        const val MSG_APPLY_SUPER_RESOLUTION = 1
        const val INPUT_IMAGE_KEY = "input_image"
    }
}
