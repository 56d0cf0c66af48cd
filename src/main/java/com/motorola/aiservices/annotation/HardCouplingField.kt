package com.motorola.aiservices.annotation

/**
 * Marks a field whose value must match the AI service app's side of the protocol.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HardCouplingField
