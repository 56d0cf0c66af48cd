/*
 * Forwards the bundle of a current-persona reply to the callback unchanged.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Bundle
import android.os.Message
import com.motorola.aiservices.annotation.HardCouplingLogic

internal class GetCurrentPersonaResponseHandler(
    private val onResult: (Bundle) -> Unit
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_GET_CURRENT_PERSONA_RESULT) {
            return false
        }
        val b = message.data
        // No keys are read here, so the receiver decodes the bundle itself.
        onResult(b)
        return true
    }
}
