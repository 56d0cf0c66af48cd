/*
 * Receives the outcomes of a wrinkle removal request: a result bitmap that may be null, an error
 * description, or the connection state after binding, which may also be null.
 */
package com.motorola.aiservices.sdk.wrinkleremoval.callback

import android.graphics.Bitmap

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface WrinkleRemovalCallback {
    fun onWrinkleRemovalResult(result: Bitmap?)

    fun onWrinkleRemovalError(errorInfo: ErrorInfo)

    fun onBindResult(result: AIConnectionState?)
}
