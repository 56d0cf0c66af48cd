/*
 * Builds the Message for a brightness request. The bitmap, contrast level and brightness level go
 * into its Bundle, and the reply Messenger wraps a BrightnessResponseHandler holding the caller's
 * callbacks, so the service's answer reaches onResult or onError.
 */
package com.motorola.aiservices.sdk.brightness.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.brightness.connection.BrightnessResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

class BrightnessMessagePreparing {
    fun prepareBrightnessEffectMessage(image: Bitmap?, contrastLevel: Float, brightnessLevel: Float, onResult: (Bitmap?) -> Unit, onError: (ErrorInfo) -> Unit, context: Context): Message {
        val message: Message = Message.obtain(null, MSG_BRIGHTNESS_EFFECT).apply {
            data = bundleOf(
                IMAGE_KEY to image,
                CONTRAST_LEVEL_KEY to contrastLevel,
                BRIGHTNESS_LEVEL_KEY to brightnessLevel
            )
            // One handler per message ties each reply to the callbacks of its own request.
            val mAvatarResponseHandler: BrightnessResponseHandler = BrightnessResponseHandler(onResult, onError, context)
            replyTo = Messenger(mAvatarResponseHandler)
        }
        return message
    }

    private companion object {
        /**
         * This is the same what value as the blur message, so the two requests differ only in
         * their Bundle keys and reply handler.
         */
        private const val MSG_BRIGHTNESS_EFFECT = 1

        private const val IMAGE_KEY = "image"
        private const val CONTRAST_LEVEL_KEY = "contrast_level"
        private const val BRIGHTNESS_LEVEL_KEY = "brightness_level"
    }
}
