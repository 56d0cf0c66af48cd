package com.motorola.aiservices.sdk.cartoongan.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface CartoonGanCallback {

    /**
     * This callback is triggered when the connection state to the AI service changes.
     *
     * @param result The current [AIConnectionState].
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * This callback is triggered when the AI finishes processing the image,
     * returning the cartoonized version of the image.
     *
     * @param result A Bitmap containing the processed image.
     */
    fun onCartoonGanResult(result: Bitmap?)

    /**
     * This callback is executed when an error occurs during the processing of a CartoonGan request.
     *
     * @param errorInfo An [ErrorInfo] object that contains details about the failure.
     */
    fun onCartoonGanError(errorInfo: ErrorInfo)
}
