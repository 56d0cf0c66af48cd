package com.motorola.aiservices.controller.contentobfuscation.model

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * SensitiveAreas class containing the RectFs of the sensitive areas
 */
@Parcelize
data class SensitiveAreas(
    val sensitiveIcons: List<RectF>,
    val sensitiveTexts: List<RectF>,
    val sensitiveIconsAndTexts : List<RectF>,
    val wordBoundingBoxes: List<RectF>
): Parcelable
