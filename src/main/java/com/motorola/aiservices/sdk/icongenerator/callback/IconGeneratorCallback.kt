package com.motorola.aiservices.sdk.icongenerator.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * A callback on result from the use case.
 */
interface IconGeneratorCallback {
    /**
     * A callback to handle icon generator result.
     *
     * @param result Result from the backend
     */
    fun onIconGeneratorResult(result: Bitmap?)

    /**
     * A callback to handle error on result from the libraries.
     *
     * @param errorInfo Error message from the library/device.
     */
    fun onIconGeneratorError(errorInfo: ErrorInfo)

    /**
     * Callback to update connection state.
     *
     * @param result : Connection invoked by ai-model library/device.
     */
    fun onBindResult(result: AIConnectionState)
}
