/*
 * Builds the request Message for an image-quality query. The bitmap, which may be null, goes into
 * the data bundle, and replyTo carries a Messenger around a response handler so that the reply
 * reaches onResult or onError.
 */
package com.motorola.aiservices.sdk.imagequality.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.imagequality.connection.ImageQualityResponseHandler

internal class ImageQualityMessagePreparing {
    fun prepareImageQualityMessage(
        content: Bitmap?,
        onResult: (Float?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message {
        val message = Message.obtain(null as Handler?, MSG_IMAGE_QUALITY)
        message.data = bundleOf(Pair(CONTENT_KEY, content))
        // A new Messenger and handler are made for each message, so each reply is routed to the
        // callbacks of its own request.
        message.replyTo = Messenger(ImageQualityResponseHandler(onResult, onError, context))
        return message
    }

    private companion object {
        private const val MSG_IMAGE_QUALITY: Int = 1

        private const val CONTENT_KEY: String = "bitmap"
    }
}
