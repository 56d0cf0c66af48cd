/*
 * Builds the request message for the icon generator service: the text content goes in the bundle,
 * and a Messenger wrapping a new IconGeneratorResponseHandler is set as replyTo, so the service's
 * reply reaches the given onResult or onError.
 */
package com.motorola.aiservices.sdk.icongenerator.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.icongenerator.connection.IconGeneratorResponseHandler

/**
 * Prepares messages for the icon generator service.
 */
internal class IconGeneratorMessagePreparing {
    /**
     * Get content and prepare Icon Generation message
     */
    fun prepareIconGeneratorMessage(
        content: String?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message {
        val msg: Message = Message.obtain(null, MSG_ICON_GENERATOR)
        // A null content is still put in the bundle under CONTENT_KEY.
        msg.data = bundleOf(Pair(CONTENT_KEY, content))
        val callback = IconGeneratorResponseHandler(onResult, onError, context)
        msg.replyTo = Messenger(callback)
        return msg
    }

    private companion object {
        private const val MSG_ICON_GENERATOR = 1
        private const val CONTENT_KEY = "bitmap"
    }
}
