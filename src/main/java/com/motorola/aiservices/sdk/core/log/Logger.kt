package com.motorola.aiservices.sdk.core.log

import android.util.Log

/**
 * The SDK's log tag and the switch for its debug logs.
 */
object Logger {
    const val tag = "AiServicesSdk"

    @JvmField
    val DEBUG: Boolean = Log.isLoggable(tag, Log.DEBUG)

    /**
     * Logs prefix and value as one error line under tag (the models' bind-state failures).
     */
    @JvmStatic
    fun logError(prefix: String, value: String?, tag: String) {
        Log.e(tag, prefix + value)
    }
}
