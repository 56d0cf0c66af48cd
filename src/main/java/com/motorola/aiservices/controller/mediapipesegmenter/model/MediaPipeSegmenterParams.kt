package com.motorola.aiservices.controller.mediapipesegmenter.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image to segment.
 */
@Parcelize
data class MediaPipeSegmenterParams(val bmp: Bitmap) : Parcelable
