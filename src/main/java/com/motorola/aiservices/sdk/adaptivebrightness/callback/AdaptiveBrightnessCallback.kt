package com.motorola.aiservices.sdk.adaptivebrightness.callback

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessControlPoint
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Receives the outcome of each adaptive brightness request, with a result and an error method for
 * each request kind. The error methods take a nullable ErrorInfo because the response handlers
 * pass on whatever the reply carried, so implementations must handle null.
 */
interface AdaptiveBrightnessCallback {

    /**
     * Callback for binding with adaptive brightness service
     *
     * @param result The result of binding action
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Callback with calculated adaptive brightness value
     *
     * @param nits a float representing the brightness to apply based on ambient light reading
     */
    fun onAdaptiveBrightnessResult(nits: Float)

    /**
     * Callback with adaptive brightness final result
     *
     * @param controlPoints final results of training, adapted control points of user
     */
    fun onTrainingResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>)

    /**
     * Callback with adaptive brightness reset result
     *
     * @param controlPoints initial control points of system
     */
    fun onResetResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>)

    /**
     * Callback with adaptive brightness calculation error
     *
     * @param errorInfo error info when fail to calculate the adaptive brightness
     */
    fun onAdaptiveBrightnessError(errorInfo: ErrorInfo)

    /**
     * Callback with adaptive brightness training error
     *
     * @param errorInfo error info when fail to send training data
     */
    fun onTrainingError(errorInfo: ErrorInfo)

    /**
     * Callback with adaptive brightness reset error
     *
     * @param errorInfo error info when fail to reset training data
     */
    fun onResetError(errorInfo: ErrorInfo)
}
