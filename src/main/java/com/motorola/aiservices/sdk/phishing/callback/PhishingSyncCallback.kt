/*
 * Reports only connection state, as PhishingSyncModel does on bind and unbind.
 */
package com.motorola.aiservices.sdk.phishing.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState

/**
 * Phishing result callback interface
 *
 */
interface PhishingSyncCallback {
    fun onBindResult(result: AIConnectionState)
}
