package com.motorola.aiservices.sdk.imageprocessing

import android.graphics.Bitmap

/**
 * Bitmap helpers for the models that prepare their own input.
 */
class ImageProcessing {
    /**
     * The bitmap scaled, with filtering, to exactly width x height.
     */
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}
