package com.motorola.aiservices.controller.sketch.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image to draw as a sketch.
 */
@Parcelize
data class SketchParams(val bmp: Bitmap) : Parcelable
