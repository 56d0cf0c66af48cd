/*
 * Declares the callbacks through which a style transfer alt client hears of binding state, errors
 * and the possibly null result bitmap.
 */
package com.motorola.aiservices.sdk.styletransferalt.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface StyleTransferAltCallback {
    fun onBindResult(result: AIConnectionState)

    fun onStyleTransferAltError(errorInfo: ErrorInfo)

    fun onStyleTransferAltResult(result: Bitmap?)
}
