package com.motorola.aiservices.controller.objectdetection.model

import android.graphics.Rect
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Class representing the result of object detection.
 */
@Parcelize
data class ObjectDetectionResult(val result: List<Rect>): Parcelable
