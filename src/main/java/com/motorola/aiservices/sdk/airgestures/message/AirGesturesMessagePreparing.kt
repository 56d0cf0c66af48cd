/*
 * Builds the request message for an air gestures call. Each inner integer list is wrapped in an
 * AirGesturesParams and stored as a parcelable list in the message data. A new response handler,
 * wrapped in a Messenger, is set as replyTo so the service's reply reaches the given lambdas.
 */
package com.motorola.aiservices.sdk.airgestures.message

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import com.motorola.aiservices.controller.airgestures.model.AirGesturesParams
import com.motorola.aiservices.sdk.airgestures.connection.AirGesturesResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

class AirGesturesMessagePreparing {
    fun prepareAirGesturesMessage(
        content: ArrayList<ArrayList<Int>>,
        onResult: (Int) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message {
        // Takes a pooled message with the request code set and no target Handler, because it is
        // sent through a Messenger.
        val msg = Message.obtain(null, MSG_AIR_GESTURES)

        val listArrayList = ArrayList(content.map { companion -> AirGesturesParams(companion) })

        val bundle = Bundle(0)
        bundle.putParcelableArrayList(
            AIR_GESTURES_KEY,
            listArrayList,
        )

        msg.data = bundle
        // A fresh handler is made for each message, so each request's reply goes to that request's
        // own lambdas.
        AirGesturesResponseHandler(onResult, onError, context).also {
            msg.replyTo = Messenger(it)
        }
        return msg
    }

    private companion object {
        private const val MSG_AIR_GESTURES = 1
        private const val AIR_GESTURES_KEY = "air_gestures"
    }
}
