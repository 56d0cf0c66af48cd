/*
 * Builds the Message sent to the service for a blur request. The bitmap and blur level travel in
 * its Bundle under fixed keys, and a reply Messenger wrapping a BlurResponseHandler carries the
 * caller's onResult and onError, so the service's answer comes back to them.
 */
package com.motorola.aiservices.sdk.blur.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.blur.connection.BlurResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

class BlurMessagePreparing {
    fun prepareBlurEffectMessage(image: Bitmap?, blurLevel: Float, onResult: (Bitmap?) -> Unit, onError: (ErrorInfo) -> Unit, context: Context): Message {
        val message: Message = Message.obtain(null, MSG_BLUR_EFFECT).apply {
            data = bundleOf(
                IMAGE_KEY to image,
                BLUR_LEVEL_KEY to blurLevel
            )
            // A fresh handler is made for each message, so each reply reaches the callbacks of its
            // own request.
            val mAvatarResponseHandler: BlurResponseHandler = BlurResponseHandler(onResult, onError, context)
            replyTo = Messenger(mAvatarResponseHandler)
        }
        return message
    }

    private companion object {
        private const val MSG_BLUR_EFFECT = 1

        private const val IMAGE_KEY = "image"
        private const val BLUR_LEVEL_KEY = "blur_level"
    }
}
