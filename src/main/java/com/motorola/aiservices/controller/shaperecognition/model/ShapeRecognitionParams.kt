/*
 * Groups shape lines with an integer width and height; not Parcelable.
 */
package com.motorola.aiservices.controller.shaperecognition.model

import java.util.ArrayList

data class ShapeRecognitionParams(
    val lines: ArrayList<ShapeRecognitionLine>,
    val width: Int,
    val height: Int
)
