package com.motorola.aiservices.controller.har.model

/**
 * The activity transitions found in one batch of sensor data.
 */
data class HarTransitionResult(val events: List<TransitionEvent>)
