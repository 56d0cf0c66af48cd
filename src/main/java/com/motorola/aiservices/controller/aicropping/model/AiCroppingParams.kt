package com.motorola.aiservices.controller.aicropping.model

import android.graphics.Bitmap

/**
 * A cropping request: the image, the output size, whether the output is a single page (a double
 * page is twice as wide or tall), whether the crops are scaled to the output size, whether the
 * service gives the boxes as margins, and whether it returns the boxes of both orientations.
 */
data class AiCroppingParams(
    val bmp: Bitmap,
    val outputWidth: Int,
    val outputHeight: Int,
    val singlePage: Boolean,
    val resize: Boolean,
    val coordinatesAsMargin: Boolean,
    val returnAllBbs: Boolean
)
