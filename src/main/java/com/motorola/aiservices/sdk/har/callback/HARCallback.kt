package com.motorola.aiservices.sdk.har.callback

import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * HARCallback is a way of getting HAR results.
 * Can be used to get the bind results, model activity response and error response
 */
interface HARCallback {

    /**
     * Called when a HAR bind is called
     * @param result - [AIConnectionState] bind result for the executed HAR bind action
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Called when a request is executed on HAR session
     * @param result - [HARResult] result for the HAR activity recognition action
     */
    fun onHARResult(result: HARResult)

    /**
     * Called when an error happens during the HAR request procedure
     * @param errorInfo - [ErrorInfo] details about the error
     */
    fun onHARError(errorInfo: ErrorInfo)

    /**
     * Called with the expected buffer size of sensor data.
     * @param expectedSize - the expected collection size of buffered sensor data.
     */
    fun onHarExpectedBufferSize(expectedSize: Int)
}
