package com.motorola.aiservices.sdk.drawing.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callbacks for one classification client: binding state, the classified result, or an error.
 */
interface DrawingClassificationCallback {

    /**
     * This API is used to get the binding result for Ai Service.
     *
     * @param result: Ai Service connection state.
     *
     * CONNECTED : when binding is successful and service is connected &
     * DISCONNECTED : when service is unbinded/disconnected.
     */
    fun onBindResult(result: AIConnectionState)


    /**
     * This API is used to get Model's success result post initiating classification request
     *
     * @param result:  prediction's result of the classified image
     */
    fun onDrawingClassificationResult(result: String?)

    /**
     * This API is used to get Model's error result post initiating classification request.
     *
     * @param errorInfo:  error result with errorCode and message
     */
    fun onDrawingError(errorInfo: ErrorInfo)
}
