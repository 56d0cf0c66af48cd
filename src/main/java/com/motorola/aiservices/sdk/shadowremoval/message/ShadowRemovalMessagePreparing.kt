/*
 * Builds the message that asks the service to remove shadows. It uses the fixed code MSG_APPLY,
 * puts the image in the data bundle, and sets a replyTo Messenger wrapping a ShadowRemovalHandler
 * that routes the reply to onResult or onError.
 */
package com.motorola.aiservices.sdk.shadowremoval.message

import androidx.core.os.bundleOf
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.shadowremoval.connection.ShadowRemovalHandler

public class ShadowRemovalMessagePreparing {
    private companion object {
        const val MSG_APPLY = 1
        const val IMAGE_KEY = "image"
    }

    fun prepareShadowRemovalMessage(
        image: Bitmap?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_APPLY)
        message.data = bundleOf(IMAGE_KEY to image)

        // A new handler is created on each call, so each request's callbacks stay tied to its own
        // reply.
        val serviceListener = ShadowRemovalHandler(onResult, onError, context)
        val replyTo = Messenger(serviceListener)
        message.replyTo = replyTo

        return message
    }
}
