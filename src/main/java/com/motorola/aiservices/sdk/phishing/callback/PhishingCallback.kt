/*
 * Callbacks for asynchronous phishing work: binding state, a verdict that may be null, error
 * details and a nullable whitelist.
 */
package com.motorola.aiservices.sdk.phishing.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Phishing result callback interface
 *
 */
interface PhishingCallback {
    fun onBindResult(result: AIConnectionState)
    fun onPhishingResult(isSafe: Boolean?)
    fun onPhishingError(errorInfo: ErrorInfo)

    fun onPhishingWhitelistResult(data: List<String>?)
}
