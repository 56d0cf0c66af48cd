/*
 * Receives bind state changes, the stylized bitmap (which may be null) and error reports from
 * StyleTransferModel.
 */
package com.motorola.aiservices.sdk.styletransfer.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface StyleTransferCallback {
    fun onBindResult(result: AIConnectionState)

    fun onStyleTransferResult(result: Bitmap?)

    fun onStyleTransferError(errorInfo: ErrorInfo)
}
