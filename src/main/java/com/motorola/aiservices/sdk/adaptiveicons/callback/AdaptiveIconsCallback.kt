/*
 * Receives a possibly null result bitmap, an error, or each connection state change, including the
 * DISCONNECTED sent on unbind.
 */
package com.motorola.aiservices.sdk.adaptiveicons.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface AdaptiveIconsCallback {

    fun onAdaptiveIconsResult(result: Bitmap?)

    fun onAdaptiveIconsError(errorInfo: ErrorInfo)

    fun onBindResult(result: AIConnectionState)

}
