package com.motorola.aiservices.sdk.model

/**
 * Represents a status for a model
 */
data class ModelStatus (
    val useCase: UseCase,
    val status: AiStatus
)
