/*
 * Builds the request Message for the segmenter, with what set to 1 and the params stored in its
 * Bundle under "bitmap". Its replyTo is a Messenger wrapping a new response handler, so the
 * service's answer comes back through the onResult and onError callbacks given here.
 */
package com.motorola.aiservices.sdk.mediapipesegmenter.message

import android.content.Context
import android.graphics.Rect
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.mediapipesegmenter.model.MediaPipeSegmenterParams
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.mediapipesegmenter.connection.MediaPipeSegmenterResponseHandler

internal class MediaPipeSegmenterMessagePreparing(

) {
    private companion object {
        private const val MSG_MEDIA_PIPE_SEGMENTER = 1
        private const val CONTENT_KEY = "bitmap"
    }

    fun prepareMediaPipeMessage(
        content: MediaPipeSegmenterParams?,
        onResult: (Rect) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_MEDIA_PIPE_SEGMENTER)
        // A null content is stored as a null entry under the key, not left out.
        msg.data = bundleOf(CONTENT_KEY to content)

        // Each call makes its own handler, so a request's reply reaches only the callbacks passed
        // with that request.
        val responseHandler = MediaPipeSegmenterResponseHandler(
            onResult,
            onError,
            context
        )
        msg.replyTo = Messenger(responseHandler)
        return msg
    }
}
