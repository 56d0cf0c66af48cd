/*
 * Parcelable pair of float x and y coordinates for a point.
 */
package com.motorola.aiservices.controller.shaperecognition.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShapeRecognitionPoint(
    val x: Float,
    val y: Float
) : Parcelable
