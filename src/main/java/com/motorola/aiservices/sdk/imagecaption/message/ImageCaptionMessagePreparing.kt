/*
 * Builds the outgoing request Message for image captioning. It puts the bitmap in the message data
 * and attaches a reply Messenger. That Messenger wraps a new response handler, so each request
 * carries its own result and error lambdas.
 */
package com.motorola.aiservices.sdk.imagecaption.message

import androidx.core.os.bundleOf

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.imagecaption.connection.ImageCaptionResponseHandler

class ImageCaptionMessagePreparing() {

    private companion object {
        private const val MSG_IMAGE_CAPTION = 1
        private const val CONTENT_KEY = "bitmap"
    }

    fun prepareImageCaptionMessage(
        content: Bitmap?,
        onResult: (String?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ):  Message {
        // No target handler is set, so the message only carries the request code until it is sent
        // through a Messenger.
        val message = Message.obtain(null, MSG_IMAGE_CAPTION)
        // The bitmap may be null and is stored under the same key either way.
        message.data = bundleOf(CONTENT_KEY to content)
        val handler = ImageCaptionResponseHandler(onResult, onError, context)
        // The receiving side answers through replyTo, which delivers replies to this handler's
        // onMessageSuccess or onErrorReceived.
        message.replyTo = Messenger(handler)
        return message
    }
}
