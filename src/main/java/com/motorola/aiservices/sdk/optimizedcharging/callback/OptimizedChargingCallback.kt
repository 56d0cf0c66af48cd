package com.motorola.aiservices.sdk.optimizedcharging.callback

import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus

/**
 * Callback for Optimized charging
 */
interface OptimizedChargingCallback {

    /**
     * Invoked for bind operation of Optimized charging connection
     *
     * @param result Result of binding success or failure.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Invoked for subscribe operation
     *
     * @param status PE status,
     * PE_SUCCESS (0) Indicates successful subscription of supportive charge prediction
     * PE_STATUS_PREDICTION_ALREADY_ENABLED (101) - Indicates that subscription is unsuccessful
     * since supportive charge prediction feature is already enabled.
     */
    fun onSubscribe(status: PEStatus)

    /**
     * Invoked for Unsubscribe operation
     *
     * @param status PE status,
     * PE_SUCCESS (0) Indicates successful unsubscription of supportive charge prediction
     * PE_STATUS_PREDICTION_NOT_ENABLED (103) - Indicates failure in unsubscribing the service
     * since supportive charge prediction is not enabled
     */
    fun onUnsubscribe(status: PEStatus)

    /**
     * Invoked for Predict operation
     *
     * @param status PE status code,
     * PE_SUCCESS (0) Indicates success in predicting probable charging duration of user
     * PE_STATUS_ENABLE_PREDICTION_FAILED (102) - Indicates that supportive charge is not yet subscribed
     * PE_STATUS_TRAINING_NOT_COMPLETED (107) - Indicates that training of the model is not completed
     * PE_STATUS_INTERNAL_FAILURE (106) - Indicates that the predict operation failed due to internal error
     * @param plugOutTs Plug out timestamp predicted by model
     */
    fun onPredict(status: PEStatus, plugOutTs: Long)

    /**
     * Notifies user pattern data
     *
     * @param status Status code
     * PE_SUCCESS (0): Indicates that user pattern data is computed successfully and resulted as success
     * PE_FAILED (1): Indicates that user pattern data is computed but resulted a failure
     * @param userPatterns List of user patterns.
     *
     */
    fun onUserPatternAvailable(status: PEStatus, userPatterns: ArrayList<BatteryChargeUserPattern>)

    /**
     * Callback for subscribe operation error
     *
     * @param errorInfo Error info for subscribe operation failure.
     */
    fun onSubscribeError(errorInfo: ErrorInfo)

    /**
     * Callback for Predict operation error
     *
     * @param errorInfo Error info for Predict operation failure.
     */
    fun onPredictError(errorInfo: ErrorInfo)

    /**
     * Callback for Unsubscribe operation error
     *
     * @param errorInfo Error info for Unsubscribe operation failure
     */
    fun onUnsubscribeError(errorInfo: ErrorInfo)

    /**
     * Callback for GetUserPattern operation error
     *
     * @param errorInfo Error info for GetUserPattern operation failure
     */
    fun onUserPatternError(errorInfo: ErrorInfo)
}
