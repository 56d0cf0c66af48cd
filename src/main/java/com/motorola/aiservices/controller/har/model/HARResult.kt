package com.motorola.aiservices.controller.har.model

/**
 * The recognised activity; the service gives it by ordinal, or by name in transition events.
 */
enum class HARResult {
    STILL,
    WALKING,
    RUNNING,
    ON_BICYCLE,
    IN_VEHICLE
}
