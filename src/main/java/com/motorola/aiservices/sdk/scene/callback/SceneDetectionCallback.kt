package com.motorola.aiservices.sdk.scene.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Interface for Scene Detection Callback
 */
interface SceneDetectionCallback {
    /**
     * This method is invoked for each result delivered from Scene Detection Calculation
     *
     *  @param [classification]: Result Scene class ID
     *
     *  @param [confidence]: Confidence for the given Scene Class
     */
    fun onSceneDetectionResult(classification: String?, confidence: Float?)

    /**
     * This method is invoked for each delivered error from Scene Detection Calculation
     *
     *  @param [errorInfo]: ErrorInfo object to inform what error occurred
     */
    fun onSceneDetectionError(errorInfo: ErrorInfo)

    /**
     * This method is invoked with the result of calling [SceneDetectionModel.bindToService]
     *
     *  @param [result]: Result which describe the state of the binding to AI services
     */
    fun onBindResult(result: AIConnectionState)
}
