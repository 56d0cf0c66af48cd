/*
 * Maps an integer from the shape service to the ShapeRecognitionType with that ordinal, falling
 * back to UNKNOWN for any unmatched value.
 */
package com.motorola.aiservices.sdk.shaperecognition.mapper

import com.motorola.aiservices.controller.shaperecognition.model.ShapeRecognitionType

class ShapeRecognitionTypeMapper {
    fun toEnum(type: Int): ShapeRecognitionType {
        return ShapeRecognitionType.values().find { it.ordinal == type } ?: ShapeRecognitionType.UNKNOWN
    }
}
