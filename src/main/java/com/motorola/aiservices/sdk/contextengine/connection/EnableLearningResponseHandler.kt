/*
 * Turns the reply to an enable-learning request into a Status and passes it to the callback,
 * including the context id and any missing permissions the service reported.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.Status

internal class EnableLearningResponseHandler(
    private val onResult: (Status) -> Unit,
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_ENABLE_LEARNING_RESULT) {
            return false
        }

        val b = message.data
        val status = b.getInt(KEY_STATUS, 0)
        val statusCode = b.getInt(KEY_STATUS_CODE, 2)
        // If the key is missing or mapped to null, contextId becomes "unknown".
        val contextId = b.getString(KEY_CONTEXT_ID, "unknown")
        // Null when the key is absent; it is passed on as null.
        val missingPermissions = b.getStringArrayList(KEY_MISSING_PERMISSIONS)

        // Unlike the clear and disable handlers, all four Status fields may carry data here.
        onResult(Status(status, statusCode, contextId, missingPermissions))
        return true
    }
}
