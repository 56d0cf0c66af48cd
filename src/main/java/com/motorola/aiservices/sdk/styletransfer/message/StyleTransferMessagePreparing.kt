/*
 * Builds the Message sent to the style transfer service: a fixed request code, a bundle holding
 * the reference and content bitmaps, and a replyTo Messenger around a StyleTransferResponseHandler
 * made from the given callbacks and context. Each call creates its own handler and messenger, so
 * every request has a separate reply channel.
 */
package com.motorola.aiservices.sdk.styletransfer.message

import androidx.core.os.bundleOf
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.styletransfer.connection.StyleTransferResponseHandler

class StyleTransferMessagePreparing {
    fun prepareStyleTransferMessage(
        content: Bitmap?,
        reference: Bitmap?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        return Message.obtain(null, STYLE_MSG_FULL_IMAGE).apply {
            // Null bitmaps are stored under their keys unchanged, since both parameters are
            // nullable.
            data = bundleOf(
                REF_IMAGE_KEY to reference,
                CONTENT_IMAGE_KEY to content
            )
            val handler = StyleTransferResponseHandler(onResult, onError, context)
            val messenger = Messenger(handler)
            replyTo = messenger
        }
    }

    private companion object {
        private const val STYLE_MSG_FULL_IMAGE = 1
        private const val REF_IMAGE_KEY = "reference_image"
        private const val CONTENT_IMAGE_KEY = "content_image"
    }
}
