/*
 * Reads the learning-enabled flag from its reply and passes it to the callback.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import com.motorola.aiservices.annotation.HardCouplingLogic

internal class IsLearningEnabledResponseHandler(
    private val onResult: (Boolean) -> Unit,
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_IS_LEARNING_ENABLED_RESULT) {
            return false
        }

        val b = message.data
        // getBoolean returns false when the key is absent, so a reply without the key reports
        // learning as disabled.
        val isLearningEnabled = b.getBoolean(KEY_IS_LEARNING_ENABLED_RESULT)
        onResult(isLearningEnabled)
        return true
    }
}
