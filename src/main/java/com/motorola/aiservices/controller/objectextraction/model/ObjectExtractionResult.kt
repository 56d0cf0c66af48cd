package com.motorola.aiservices.controller.objectextraction.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The extracted object, on a transparent background.
 */
@Parcelize
data class ObjectExtractionResult(val result: Bitmap) : Parcelable
