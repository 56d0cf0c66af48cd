package com.motorola.aiservices.sdk.handwritingmath.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface for callbacks related to handwriting math events.
 */
interface HandwritingMathCallback {

    /**
     * Callback for the handwriting math result.
     *
     * @param result The result of the handwriting math. Can be null.
     */
    fun onHandwritingMathResult(result: String?)

    /**
     * Callback for the handwriting math error.
     *
     * @param errorInfo The error information related to the handwriting math operation.
     */
    fun onHandwritingMathError(errorInfo: ErrorInfo)

    /**
     * Callback for the bind result.
     *
     * @param result The result of the binding operation.
     */
    fun onBindResult(result: AIConnectionState?)
}
