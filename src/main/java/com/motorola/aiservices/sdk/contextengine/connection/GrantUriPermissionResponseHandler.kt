/*
 * Turns the reply to a grant-URI-permission request into a Status and passes it to the callback
 * given at construction.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.Status

internal class GrantUriPermissionResponseHandler(
    private val onResult: (Status) -> Unit,
) : ContextEngineMessageHandler() {

    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_GRANT_URIS_RESULT) {
            return false
        }

        val b = message.data
        val status = b.getInt(KEY_STATUS, 0)
        // Absent keys give status 0 and statusCode 2.
        val statusCode = b.getInt(KEY_STATUS_CODE, 2)

        // This reply carries no context id or missing permissions.
        onResult(Status(status, statusCode, null, null))
        return true
    }
}
