/*
 * Reasons why getModelFinalStatus marks a model as incompatible.
 */
package com.motorola.aiservices.compatibility.model

enum class CompatibilityIssue {
    SERVICE_DEPRECATED,
    SERVICE_MAJOR_DEPRECATED,
    SDK_MAJOR_DEPRECATED
}
