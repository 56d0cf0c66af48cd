package com.motorola.aiservices.controller.har.model

/**
 * An activity that started or ended, at the given elapsed realtime in nanoseconds.
 */
data class TransitionEvent(
    val activity: HARResult,
    val transitionType: TransitionType,
    val elapsedNanoRealtime: Long
)
