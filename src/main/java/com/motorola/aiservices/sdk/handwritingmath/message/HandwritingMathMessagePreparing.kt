package com.motorola.aiservices.sdk.handwritingmath.message

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.controller.handwritingmath.model.segment.HandwritingMathSegment
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handwritingmath.connection.HandwritingMathHandler

/**
 * Prepares messages for handwriting math recognition.
 */
class HandwritingMathMessagePreparing {

    private companion object {
        private const val MSG_DETECT = 1

        private const val SEGMENT_KEY = "segments"
    }

    /**
     * Prepares a message for the handwriting math recognition service.
     *
     * @param segment The segment data containing Arraylist of Arraylist of floats.
     * @param onResult The callback to handle the result of the recognition.
     * @param onError The callback to handle errors during the recognition process.
     * @param context The context in which the operation is performed.
     * @return The prepared [Message] to be sent to the recognition service.
     */
    fun prepareHandwritingMessage(
        segment: ArrayList<ArrayList<Float>>,
        onResult: (String?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // The message carries MSG_DETECT as its what code and has no target handler, because it is
        // delivered through a Messenger.
        val message: Message = Message.obtain(null, MSG_DETECT)

        // Each inner float list becomes one HandwritingMathSegment, in input order. An empty outer
        // list still sends an empty "segments" list.
        val segmentlist = ArrayList<HandwritingMathSegment>()
        segment.forEach { segmentFloats ->
            segmentlist.add(HandwritingMathSegment(segmentFloats))
        }

        val bundle = Bundle().apply {
            putParcelableArrayList(
                SEGMENT_KEY,
                ArrayList(segmentlist)
            )
        }
        message.data = bundle
        // Each message gets a new handler, so the reply to this request reaches only the onResult
        // and onError passed in here.
        val reply = HandwritingMathHandler(onResult, onError, context)
        message.replyTo = Messenger(reply)
        return message
    }
}
