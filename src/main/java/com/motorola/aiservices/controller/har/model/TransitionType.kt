package com.motorola.aiservices.controller.har.model

/**
 * Whether an activity started or ended.
 */
enum class TransitionType {
    ENTER,
    EXIT
}
