package com.motorola.aiservices.sdk.model

/**
 * Represents a version of a model
 */
data class ModelVersion(
    val useCase: UseCase,

    val version: String
)
