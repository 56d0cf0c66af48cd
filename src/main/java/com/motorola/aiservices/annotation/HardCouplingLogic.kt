package com.motorola.aiservices.annotation

/**
 * Marks code whose values or logic must match the AI service app's side of the protocol.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HardCouplingLogic
