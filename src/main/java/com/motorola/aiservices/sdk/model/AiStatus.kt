package com.motorola.aiservices.sdk.model

import com.motorola.aiservices.compatibility.model.CompatibilityIssue

/**
 * Represents a status for AI capabilities
 */
sealed class AiStatus {
    /**
     * AI Service is unable to provide service.
     */
    object Unavailable : AiStatus()

    /**
     * AI Service is available for client
     */
    object Available : AiStatus()

    /**
     * AI Service is downloading model to client
     */
    object Downloading : AiStatus()

    /**
     * AI Service is not compatible with the device.
     */
    data class Incompatible(val issue: CompatibilityIssue
    ) : AiStatus()

    /**
     * Unable to find AI Service.
     */
    object Uninstalled : AiStatus()

    /**
     * Unknown error with AI Service.
     */
    object Unknown : AiStatus()

    /**
     * AI Service is unavailable.
     */
    object ServiceUnavailable : AiStatus()
}
