/*
 * Shape categories, each with a distinct integer code from 1 to 13.
 */
package com.motorola.aiservices.controller.shaperecognition.model

/**
 * Codes rise in declaration order, so UNKNOWN is last.
 */
enum class ShapeRecognitionType(val type: Int) {
    LINE(1),
    OPEN_POLYLINE(2),
    TRIANGLE(3),
    CONVEX_QUADRILATERAL(4),
    CONVEX_PENTAGON(5),
    HEXAGON(6),
    HEPTAGONAL(7),
    OCTAGONAL(8),
    NONAGON(9),
    STAR(10),
    CIRCULAR(11),
    ELLIPSE(12),
    UNKNOWN(13)
}
