/*
 * Pairs a ShapeRecognitionType with a list of lines; not Parcelable.
 */
package com.motorola.aiservices.controller.shaperecognition.model

import java.util.ArrayList

data class ShapeRecognitionResult(
    val type: ShapeRecognitionType,
    val lines: ArrayList<ShapeRecognitionLine>
)
