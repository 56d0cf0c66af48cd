/*
 * Packs the magic touch parameters into a Message whose reply Messenger wraps a
 * MagicTouchResponseHandler, so the service's answer reaches the onResult and onError passed in.
 */
package com.motorola.aiservices.sdk.magictouch.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.magictouch.model.MagicTouchParams
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.magictouch.connection.MagicTouchResponseHandler

/**
 * Builds the magic touch request, with its own reply handler.
 */
internal class MagicTouchMessagePreparing {

    fun prepareMagicTouchMessage(
        content: MagicTouchParams,
        onResult: (Bitmap) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message = Message.obtain(null, MSG_MAGIC_TOUCH).apply {
        data = bundleOf(CONTENT_KEY to content)
        // Each request gets its own handler, so its replies go to the callbacks given with that
        // request.
        replyTo = Messenger(MagicTouchResponseHandler(onResult, onError, context))
    }

    private companion object {
        /**
         * Message.obtain sets this as the message's what code.
         */
        const val MSG_MAGIC_TOUCH = 1
        const val CONTENT_KEY = "content"
    }
}
