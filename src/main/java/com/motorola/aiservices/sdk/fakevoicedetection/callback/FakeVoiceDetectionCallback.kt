/*
 * Interface a client implements to hear the outcome of binding to the service and of each fake
 * voice detection request, as a result or an error.
 */
package com.motorola.aiservices.sdk.fakevoicedetection.callback

import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface FakeVoiceDetectionCallback {
    fun onBindResult(result: AIConnectionState)
    fun onFakeVoiceDetectionError(errorInfo: ErrorInfo)
    fun onFakeVoiceDetectionResult(result: FakeVoiceDetectionResult?)
}
