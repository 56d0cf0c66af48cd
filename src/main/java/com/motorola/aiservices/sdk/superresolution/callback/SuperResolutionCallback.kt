/*
 * Declares how a super resolution client is told of binding state changes, errors and the
 * processed bitmap, which may be null.
 */
package com.motorola.aiservices.sdk.superresolution.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

public interface SuperResolutionCallback {
    public fun onBindResult(result: AIConnectionState)

    public fun onSuperResolutionError(errorInfo: ErrorInfo)

    public fun onSuperResolutionResult(result: Bitmap?)
}
