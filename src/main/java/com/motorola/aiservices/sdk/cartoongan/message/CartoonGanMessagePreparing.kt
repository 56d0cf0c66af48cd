/*
 * Builds the Message for one CartoonGan request. The image rides in its data bundle under the
 * input key, with what set to CARTOON_GAN_MSG. Its replyTo Messenger wraps a new
 * CartoonGanResponseHandler, so each request gets its own reply handler bound to the given
 * lambdas.
 */
package com.motorola.aiservices.sdk.cartoongan.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.sdk.cartoongan.connection.CartoonGanResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import androidx.core.os.bundleOf

class CartoonGanMessagePreparing {

    private companion object {
        private const val CARTOON_GAN_MSG = 1
        private const val INPUT_IMAGE_KEY = "input_image"
    }

    fun prepareCartoonGanMessage(
        image: Bitmap?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg: Message = Message.obtain(null, CARTOON_GAN_MSG)
        val data = bundleOf(INPUT_IMAGE_KEY to image)

        msg.data = data
        msg.replyTo = Messenger(CartoonGanResponseHandler(onResult, onError, context))
        return msg
    }
}
