package com.motorola.aiservices.controller.contentobfuscation.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class for holding the result of the social network obfuscation checking
 */
@Parcelize
data class ContentObfuscationResult(
    val bitmap: Bitmap?,
    val networkClassification: SocialNetworkClassification?,
    val networkPreDetection: SocialNetworkPreDetection?,
    val senstiveAreas: SensitiveAreas?
): Parcelable
