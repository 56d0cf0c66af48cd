/*
 * Builds the request Message for the object extraction service. It puts the params in the
 * message's data bundle and attaches a reply Messenger whose handler passes back the result or the
 * error.
 */
package com.motorola.aiservices.sdk.objectextraction.message

import androidx.core.os.bundleOf
import android.content.Context
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionParams
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.objectextraction.connection.ObjectExtractionResponseHandler

class ObjectExtractionMessagePreparing {

    fun prepareObjectExtractionMessage(
        content: ObjectExtractionParams?,
        onResult: (ObjectExtractionResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message = Message.obtain(null, MSG_OBJECT_EXTRACTION).apply {
        // A null content is stored as a null value under the content key.
        data = bundleOf(
            CONTENT_KEY to content
        )
        // The service replies through replyTo, and each prepared message gets a new handler and
        // Messenger.
        replyTo = Messenger(ObjectExtractionResponseHandler(onResult, onError, context))
    }

    private companion object {
        private const val MSG_OBJECT_EXTRACTION = 1
        private const val CONTENT_KEY = "content"
    }
}
