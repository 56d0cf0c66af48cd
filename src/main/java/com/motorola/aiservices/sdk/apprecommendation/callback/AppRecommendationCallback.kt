package com.motorola.aiservices.sdk.apprecommendation.callback

import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface to receive the suggests data from app recommendation
 */
interface AppRecommendationCallback {
    /**
     * When the service gets bound, this callback must get the result, with or without errors.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * When the suggests data is retrieved with success, this callback must receive the result.
     */
    fun onAppRecommendationResult(result: ArrayList<PackageOccurrences>?, typeOfSuggestions: Int)

    /**
     * When an error occurs while retrieving the suggests data, this callback
     * must receive the error result.
     */
    fun onAppRecommendationError(errorInfo: ErrorInfo)

    /**
     * Receives the result after saving the training data.
     */
    fun onTrainingResult(saved: Boolean)
}
