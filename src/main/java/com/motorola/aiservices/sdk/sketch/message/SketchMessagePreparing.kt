/*
 * Builds the Message that carries a sketch request to the service. The params go into the data
 * bundle, and a Messenger over a new SketchResponseHandler is set as replyTo, so the reply reaches
 * the given onResult or onError. Each call creates its own handler, so callbacks belong to one
 * request.
 */
package com.motorola.aiservices.sdk.sketch.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.sketch.model.SketchParams
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.sketch.connection.SketchResponseHandler

class SketchMessagePreparing {

    fun prepareSketchMessage(
        content: SketchParams?,
        onResult: (SketchResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_SKETCH)
        message.data = bundleOf(CONTENT_KEY to content)
        val handler = SketchResponseHandler(onResult, onError, context)
        message.replyTo = Messenger(handler)
        return message
    }

    private companion object {
        const val MSG_SKETCH = 1
        const val CONTENT_KEY = "content"
    }
}
