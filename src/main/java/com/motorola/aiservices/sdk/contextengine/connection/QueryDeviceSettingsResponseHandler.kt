/*
 * Forwards the whole data Bundle of a device settings reply (what 114) to the callback unchanged.
 * Any other code is left unhandled, and the method returns false.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Bundle
import android.os.Message
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic

class QueryDeviceSettingsResponseHandler(private val onResult: ValueCallback<Bundle>) :
    ContextEngineMessageHandler() {
    @HardCouplingLogic
    override fun handleResponse(message: Message): Boolean {
        var handled = false
        // Reply to the device settings query
        if (message.what == 114) {
            handled = true

            onResult.invoke(message.data)
        }
        return handled
    }
}
