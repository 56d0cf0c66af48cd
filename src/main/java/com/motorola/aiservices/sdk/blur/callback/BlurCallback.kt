package com.motorola.aiservices.sdk.blur.callback

import android.graphics.Bitmap

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback for [BlurModel]
 */
interface BlurCallback {
    /**
     * Called when [BlurModel] binding state was changed
     *
     * @param result binding state
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Called when [BlurModel] blurred image successfully
     *
     * @param image blurred image
     */
    fun onBlurResult(image: Bitmap?)

    /**
     * Called if an error occurred
     *
     * @param errorInfo info about error
     */
    fun onBlurError(errorInfo: ErrorInfo)
}
