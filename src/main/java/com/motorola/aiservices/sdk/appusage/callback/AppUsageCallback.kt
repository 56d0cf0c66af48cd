package com.motorola.aiservices.sdk.appusage.callback

import com.motorola.aiservices.controller.appusage.model.PredictedApp
import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Receives App Usage results from AI Services. Each request reports through either its result
 * method or its matching error method. Every error method may receive a null ErrorInfo. The
 * permission map in onSubscribe is nullable, while onPermissionsResult always gets a non-null map.
 */
interface AppUsageCallback {

    /**
     * Callback for AI Services binding
     * @param result Connection State of Bind operation
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Callback for Permission request result
     * @param permissionsResult Permission Result from Service
     */
    fun onPermissionsResult(permissionsResult: HashMap<String, Int>)

    /**
     * Callback for Subscribe results
     * @param status Subscribe Status(Success or Failure) with status code
     * @param permissionResult Permission Result from Service
     */
    fun onSubscribe(status: AppUsageStatus, permissionResult: HashMap<String, Int>?)

    /**
     * Callback for Unsubscribe results
     * @param status Unsubscribe Status(Success or Failure) with status code
     */
    fun onUnsubscribe(status: AppUsageStatus)

    /**
     * Callback for Predict results
     * @param status Predict Status(Success or Failure) with status code
     * @param result List of Predicted apps by AI Services
     */
    fun onPredict(status: AppUsageStatus, result: ArrayList<PredictedApp>)

    /**
     * Callback for Permission errors
     * @param errorInfo Error Information for Permission request
     */
    fun onPermissionError(errorInfo: ErrorInfo)

    /**
     * Callback for Subscribe failures
     * @param errorInfo Error Information for Subscribe request
     */
    fun onSubscribeError(errorInfo: ErrorInfo)

    /**
     * Callback for Unsubscribe failures
     * @param errorInfo Error Information for Unsubscribe request
     */
    fun onUnsubscribeError(errorInfo: ErrorInfo)

    /**
     * Callback for Predict request Failure
     * @param errorInfo Error Information for Predict request
     */
    fun onPredictError(errorInfo: ErrorInfo)
}
