package com.motorola.aiservices.sdk.har.callback

import com.motorola.aiservices.controller.har.model.HarTransitionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * HarTransitionCallback is a way of getting Transition HAR results.
 * Can be used to get the register results, model activity response and error response
 */
interface HarTransitionCallback {
    /**
     * Called when a HAR register is called
     * @param result - [AIConnectionState] register result for the executed HAR register action
     */
    fun onRegisterResult(result: AIConnectionState)

    /**
     * Called when a request is executed on HAR session
     * @param result - [HarTransitionResult] result for the HAR activity recognition action
     */
    fun onHarTransitionResult(result: HarTransitionResult)

    /**
     * Called when an error happens during the HAR request procedure
     * @param errorInfo - [ErrorInfo] details about the error
     */
    fun onHarDataError(errorInfo: ErrorInfo)

    /**
     * Called with the expected buffer size of sensor data.
     * @param expectedSize - the expected collection size of buffered sensor data.
     */
    fun onHarDataExpectedBufferSize(expectedSize: Int)
}
