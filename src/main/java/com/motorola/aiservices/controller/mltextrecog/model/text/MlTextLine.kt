package com.motorola.aiservices.controller.mltextrecog.model.text

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Class representing a TextLine.
 */
@Parcelize
data class MlTextLine(
    val text: String?,
    val boundingBox: Rect?,
    val cornerPoints: ArrayList<Point>?
): Parcelable
