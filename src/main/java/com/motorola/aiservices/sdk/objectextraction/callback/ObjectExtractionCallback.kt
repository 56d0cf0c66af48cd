package com.motorola.aiservices.sdk.objectextraction.callback

import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface for handling the actions and responses related to object extraction.
 *
 * This interface provides methods to handle the binding of the service,
 * the results of object extraction, as well as errors
 * that may occur during runtime.
 */
interface ObjectExtractionCallback {

    /**
     * Called when the service binding state changes.
     *
     * The [result] parameter represents the new connection state.
     *
     * @param result The new connection state of the AI service, indicating
     * whether the service is currently bound, unbound, or in some other state.
     */
    fun onObjectExtractionBindResult(result: AIConnectionState)

    /**
     * Handles errors that occur during runtime.
     *
     * This method is called when an object extraction-related error occurs
     * during runtime. The `errorInfo` parameter provides details about the error.
     *
     * @param errorInfo An [ErrorInfo] instance containing information about
     * the error that occurred.
     */
    fun onObjectExtractionError(errorInfo: ErrorInfo)

    /**
     * Handling the response provided as a result of the object extraction request.
     *
     * This callback is called to handle a result of the object extraction for the given input.
     */
    fun onObjectExtractionResult(result: ObjectExtractionResult?)
}
