/*
 * Reads the list of supported contexts from a reply with what 106 and passes it to the callback.
 * Other codes return false.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic

class SupportedContextsResponseHandler(private val onResult: ValueCallback<ArrayList<String>>) :
    ContextEngineMessageHandler() {
    @HardCouplingLogic
    override fun handleResponse(message: Message): Boolean {
        var handled = false
        // Reply to the supported contexts request
        if (message.what == 106) {
            handled = true

            val data = message.data
            val supportedContexts = data.getStringArrayList("supported_contexts")
            // When the list is absent, the message still counts as handled, but the callback is
            // never called.
            if (supportedContexts != null) {
                onResult.invoke(supportedContexts)
            }
        }
        return handled
    }
}
