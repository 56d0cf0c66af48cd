package com.motorola.aiservices.controller.objectextraction.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image to extract the object from.
 */
@Parcelize
data class ObjectExtractionParams(val bmp: Bitmap) : Parcelable
