/*
 * Builds the request message for a style transfer alt call, carrying the image, the definition
 * type and a reply messenger that routes the service's answer to the given callbacks.
 */
package com.motorola.aiservices.sdk.styletransferalt.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.styletransferalt.model.StyleTransferAltUseCase
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.styletransfer.connection.StyleTransferResponseHandler

class StyleTransferAltMessagePreparing {
    fun prepareStyleTransferMessage(
        useCase: StyleTransferAltUseCase,
        content: Bitmap?,
        definitionType: Int,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message {
        // The use case's what code tells the service which model to run; no target handler is set
        // here.
        val message = Message.obtain(null, useCase.what)
        message.data = bundleOf(
            CONTENT_IMAGE_KEY to content,
            DEFINITION_TYPE_KEY to definitionType,
        )
        // The service replies to this Messenger, so results and errors arrive on the handler built
        // from onResult and onError.
        message.replyTo = Messenger(StyleTransferResponseHandler(onResult, onError, context))
        return message
    }

    private companion object {
        private const val CONTENT_IMAGE_KEY = "content_image"
        private const val DEFINITION_TYPE_KEY = "definition_type"
    }
}
