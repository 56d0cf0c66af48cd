/*
 * Parcelable stroke that holds an ordered list of points.
 */
package com.motorola.aiservices.controller.shaperecognition.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShapeRecognitionLine(
    val points: ArrayList<ShapeRecognitionPoint>
) : Parcelable {
    /**
     * Zero means no special contents, such as file descriptors.
     */
    override fun describeContents() = 0
}
