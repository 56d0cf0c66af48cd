package com.motorola.aiservices.sdk.magictouch.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Receives magic touch results, errors and connection state changes for a MagicTouchModel.
 */
interface MagicTouchCallback {
    fun onMagicTouchResult(result: Bitmap)
    fun onMagicTouchError(errorInfo: ErrorInfo)
    fun onMagicTouchBindResult(result: AIConnectionState)
}
