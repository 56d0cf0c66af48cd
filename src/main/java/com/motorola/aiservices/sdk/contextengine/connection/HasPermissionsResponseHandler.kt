/*
 * Passes the integer list from a permissions-query reply to the callback.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import com.motorola.aiservices.annotation.HardCouplingLogic

internal class HasPermissionsResponseHandler(
    private val onResult: (ArrayList<Int>) -> Unit,
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_PERMISSIONS_QUERY_RESULT) {
            return false
        }

        // If the list is absent, onResult is never called, yet the method still returns true, so
        // the message counts as handled and no result is delivered.
        message.data.getIntegerArrayList(KEY_PERMISSIONS_RESULT)?.let {
            onResult(it)
        }

        return true
    }
}
