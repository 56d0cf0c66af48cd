package com.motorola.aiservices.controller.magictouch.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image, the points (x, y) the user touched on the object to select, and the mask threshold.
 */
@Parcelize
data class MagicTouchParams(
    val inputImage: Bitmap,
    val pointsOfInterest: List<Pair<Float, Float>>,
    val threshold: Float
) : Parcelable
