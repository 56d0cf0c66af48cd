package com.motorola.aiservices.sdk.aizoom.data

/**
 * Enum class represents possible values of risk of artifacts, can be found after use case processing.
 */
enum class AiZoomArtifactRisk {
    LOW,
    MEDIUM,
    HIGH;

    companion object {
        /** Falls back to [MEDIUM] when the value matches no risk. */
        fun fromString(value: String?): AiZoomArtifactRisk {
            // The match is exact and case-sensitive on the enum name, so "low" or null gives
            // MEDIUM.
            return AiZoomArtifactRisk.values().find { it.name == value } ?: MEDIUM
        }
    }
}
