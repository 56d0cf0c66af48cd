package com.motorola.aiservices.controller.objectdetection.model

import android.graphics.Bitmap
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Class representing a bitmap to be used for object detection.
 */
@Parcelize
data class ObjectDetectionParams(val bmp: Bitmap): Parcelable
