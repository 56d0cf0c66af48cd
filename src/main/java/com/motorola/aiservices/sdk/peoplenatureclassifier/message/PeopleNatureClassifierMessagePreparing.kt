/*
 * Builds the request message for a people/nature classification. The bitmap goes into the message
 * data, and a response handler wrapping the caller's lambdas is attached as the reply target, so
 * the service's answer comes back through that handler.
 */
package com.motorola.aiservices.sdk.peoplenatureclassifier.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.peoplenatureclassifier.connection.PeopleNatureClassifierResponseHandler

internal class PeopleNatureClassifierMessagePreparing() {

    fun preparePeopleNatureClassifierMessage(
        content: Bitmap?,
        onResult: (String?,Float?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_PEOPLE_NATURE_CLASSIFIER)
        message.data = bundleOf(CONTENT_KEY to content)
        val handler = PeopleNatureClassifierResponseHandler(onResult, onError, context)
        // Without replyTo, the service has no Messenger to send its result or error back on.
        message.replyTo = Messenger(handler)
        return message
    }

    private companion object {
        private const val CONTENT_KEY = "bitmap"
        private const val MSG_PEOPLE_NATURE_CLASSIFIER = 1
    }
}
