/*
 * Turns a subscribe or unsubscribe reply (what 104 or 105) into a Status for the callback, so one
 * handler type serves both requests.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.Status

class SubscribeContextResponseHandler(private val onResult: ValueCallback<Status>) :
    ContextEngineMessageHandler() {
    @HardCouplingLogic
    override fun handleResponse(message: Message): Boolean {
        var handled = false
        // Replies to subscribe and unsubscribe requests
        if (message.what == 104 ||
            message.what == 105
        ) {
            handled = true

            val data = message.data
            // Missing keys fall back to status 0, status_code 2 and contextId "unknown".
            // missing_permissions stays null when it is absent.
            val status = data.getInt("status", 0)
            val statusCode = data.getInt("status_code", 2)
            val contextId = data.getString("contextId", "unknown")
            val missingPermissions = data.getStringArrayList("missing_permissions")
            onResult.invoke(Status(status, statusCode, contextId, missingPermissions))
        }
        return handled
    }
}
