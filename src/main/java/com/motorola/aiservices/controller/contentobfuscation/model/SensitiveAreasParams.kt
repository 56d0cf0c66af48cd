package com.motorola.aiservices.controller.contentobfuscation.model

import android.graphics.Bitmap

/**
 * A sensitive-areas request: the screenshot, with the classification and pre-detection already
 * made for it, when there are.
 */
data class SensitiveAreasParams(
    val bitmap: Bitmap,
    val classification: SocialNetworkClassification?,
    val preDetection: SocialNetworkPreDetection?
)
