/*
 * Builds the request Message for wrinkle removal: the what code is MSG_WRINKLE_REMOVAL, the bitmap
 * goes into the data bundle under "image", and replyTo carries a Messenger around a new
 * WrinkleRemovalResponseHandler, so the service's reply reaches the given callbacks.
 */
package com.motorola.aiservices.sdk.wrinkleremoval.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger

import androidx.core.os.bundleOf

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.wrinkleremoval.connection.WrinkleRemovalResponseHandler

class WrinkleRemovalMessagePreparing {

    private companion object {
        private const val MSG_WRINKLE_REMOVAL = 1
        private const val CONTENT_IMAGE_KEY = "image"
    }

    fun prepareWrinkleRemovalMessage(content: Bitmap?, onResult: (Bitmap?) -> Unit, onError: (ErrorInfo) -> Unit, context: Context): Message {
        return Message.obtain(null, MSG_WRINKLE_REMOVAL).apply {
            data =
                bundleOf(CONTENT_IMAGE_KEY to content)
            // Each call creates its own handler and Messenger, so the reply to this message
            // reaches only this call's onResult and onError.
            replyTo = Messenger(WrinkleRemovalResponseHandler(onResult, onError, context))
        }
    }
}
