package com.motorola.aiservices.controller.contentobfuscation.model

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The boxes found before obfuscation: whether any were found, and the detected boxes.
 */
@Parcelize
class SocialNetworkPreDetection(
    private val boundingBoxesFound: Boolean,
    private val yoloDetections: List<RectF>
) : Parcelable {
    fun getBoundingBoxesFound(): Boolean = boundingBoxesFound

    fun getYoloDetections(): List<RectF> = yoloDetections
}
