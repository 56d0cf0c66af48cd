/*
 * Receiver interface for the sketch use case: SketchModel forwards service results, errors and
 * connection state changes to these methods.
 */
package com.motorola.aiservices.sdk.sketch.callback

import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface SketchCallback {
    fun onSketchResult(result: SketchResult?)
    fun onSketchError(errorInfo: ErrorInfo)
    fun onSketchBindResult(result: AIConnectionState)
}
