package com.motorola.aiservices.controller.sketch.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sketch drawn from the input image.
 */
@Parcelize
data class SketchResult(val result: Bitmap) : Parcelable
