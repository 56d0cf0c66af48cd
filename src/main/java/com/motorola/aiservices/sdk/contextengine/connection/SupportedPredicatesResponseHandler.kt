/*
 * Reads the list of supported predicates from a reply with what 107 and passes it to the callback.
 * Other codes return false.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic

class SupportedPredicatesResponseHandler(private val onResult: ValueCallback<ArrayList<String>>) :
    ContextEngineMessageHandler() {
    @HardCouplingLogic
    override fun handleResponse(message: Message): Boolean {
        var handled = false
        // Reply to the supported predicates request
        if (message.what == 107) {
            handled = true

            val data = message.data
            val supportedPredicates = data.getStringArrayList("supported_predicates")
            // An absent list still returns true but leaves the callback uncalled.
            if (supportedPredicates != null) {
                onResult.invoke(supportedPredicates)
            }
        }
        return handled
    }
}
