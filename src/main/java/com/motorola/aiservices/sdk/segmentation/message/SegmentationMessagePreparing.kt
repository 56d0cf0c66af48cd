/*
 * Packs a segmentation request into an Android Message. The use case supplies the message code,
 * the bitmap (possibly null) goes in the data bundle, and replyTo carries a Messenger around a
 * SegmentationResponseHandler that passes replies to onResult or onError.
 */
package com.motorola.aiservices.sdk.segmentation.message

import androidx.core.os.bundleOf
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.controller.segmentation.model.SegmentationUseCase
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.segmentation.connection.SegmentationResponseHandler

public class SegmentationMessagePreparing {
    private companion object {
        const val CONTENT_IMAGE_KEY: String = "image"
    }

    fun prepareSegmentationMessage(
        useCase: SegmentationUseCase,
        content: Bitmap?,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {

        val what = useCase.what
        val message = Message.obtain(null, what)
        val bundle = bundleOf("image" to content)
        message.data = bundle
        // A new handler is created for each message, so each request's callbacks stay tied to the
        // reply for that request.
        val serviceListener = SegmentationResponseHandler(onResult, onError, context)
        val replyTo = Messenger(serviceListener)
        message.replyTo = replyTo
        return message
    }
}
