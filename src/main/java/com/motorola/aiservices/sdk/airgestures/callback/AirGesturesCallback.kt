/*
 * Declares what a client implements to receive air gesture results, service errors and connection
 * state changes.
 */
package com.motorola.aiservices.sdk.airgestures.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface AirGesturesCallback {
    fun onAirGesturesResult(result:Int?)
    fun onAirGesturesError(errorInfo: ErrorInfo)
    fun onBindResult(result: AIConnectionState)
}
