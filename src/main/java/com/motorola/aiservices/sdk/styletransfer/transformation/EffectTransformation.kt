/*
 * Mixes an original image with its stylized version pixel by pixel, with effect setting how much
 * of the style shows. The original is first scaled to the stylized size so the two pixel arrays
 * match index for index. Then each RGB channel is blended linearly into an opaque ARGB_8888 bitmap
 * of that size.
 */
package com.motorola.aiservices.sdk.styletransfer.transformation

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.roundToInt

class EffectTransformation {

    /**
     * Reads the whole bitmap row by row into one array, using the width as the stride, so index y
     * * width + x holds pixel (x, y).
     */
    private fun getImagePixels(image: Bitmap): IntArray {
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels
    }

    fun getStyleWithEffect(
        original: Bitmap,
        stylized: Bitmap,
        effect: Float
    ): Bitmap {
        // Scaling to the stylized dimensions keeps contentArr and styleArr the same length, which
        // the shared index in the loop relies on; filter=false picks nearest pixels instead of
        // smoothing.
        val scaledContent = Bitmap.createScaledBitmap(original, stylized.width, stylized.height, false)
        val contentArr = getImagePixels(scaledContent)
        val styleArr = getImagePixels(stylized)
        val resArr = IntArray(stylized.width * stylized.height)
        // Blends every pixel of the scaled original with the stylized one, weighted by effect
        for (i in contentArr.indices) {
            val inputColor = contentArr[i]
            val inputColorRed = Color.red(inputColor)
            val inputColorGreen = Color.green(inputColor)
            val inputColorBlue = Color.blue(inputColor)

            val staticColor = styleArr[i]
            val staticColorRed = Color.red(staticColor)
            val staticColorGreen = Color.green(staticColor)
            val staticColorBlue = Color.blue(staticColor)

            // Example with effect 0.25, input red 200 and stylized red 40: 200 * 0.75 + 40 * 0.25
            // = 160. Color.rgb makes the pixel fully opaque, so the source alpha is dropped.
            resArr[i] = Color.rgb(
                ((inputColorRed * (1 - effect)) + (staticColorRed * effect)).roundToInt(),
                ((inputColorGreen * (1 - effect)) + (staticColorGreen * effect)).roundToInt(),
                ((inputColorBlue * (1 - effect)) + (staticColorBlue * effect)).roundToInt()
            )
        }
        return Bitmap.createBitmap(
            stylized.width,
            stylized.height,
            Bitmap.Config.ARGB_8888
        ).also {
            // Writes resArr back with the same row-major layout and stride it was read with.
            it.setPixels(
                resArr, 0, it.width, 0, 0, it.width, it.height
            )
        }
    }
}
