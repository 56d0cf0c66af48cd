package com.motorola.aiservices.sdk.aizoom.message

import androidx.core.os.bundleOf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.Process

import com.motorola.aiservices.sdk.aizoom.connection.AiZoomResponseHandler
import com.motorola.aiservices.sdk.aizoom.data.AiZoomArtifactRisk
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Prepare [Bundle] to be sent using Messenger for AiZoom model.
 */
class AiZoomMessagePreparing {

    /**
     * Prepare [Message] with corresponding [IMAGE_PARAM], [CLIENT_UID_PARAM] and [FRAMES_PARAM].
     */
    fun prepareMessage(
        image: Bitmap,
        framesNumber: Int,
        onResult: (ArrayList<Uri>, AiZoomArtifactRisk) -> Unit,
        onError: (errorInfo: ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // The message is taken from the platform pool with no target Handler, because it is
        // delivered through a Messenger.
        val request = Message.obtain(null, MSG_APPLY_ZOOM)

        // framesNumber is sent as given and is not checked against AiZoomFramesNumber. The uid is
        // that of the calling process.
        request.data = bundleOf(
            IMAGE_PARAM to image,
            CLIENT_UID_PARAM to Process.myUid(),
            FRAMES_PARAM to framesNumber,
        )
        // Each request gets its own response handler, so replies reach the callbacks passed with
        // that request.
        request.replyTo = Messenger(AiZoomResponseHandler(onResult, onError, context))

        return request
    }

    companion object {
        /** Code of apply zoom request. */
        internal const val MSG_APPLY_ZOOM = 1

        /** Key of [Bitmap] parameter. */
        const val IMAGE_PARAM = "image"

        /** Key of uid of client application. */
        const val CLIENT_UID_PARAM = "client_uid"

        /** Key of number of frames requested by client */
        private const val FRAMES_PARAM = "frames_number"
    }
}
