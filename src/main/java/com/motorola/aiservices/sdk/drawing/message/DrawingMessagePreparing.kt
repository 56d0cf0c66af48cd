/*
 * Builds the classification request for a drawing. The bitmap is resized to 224x224, and each
 * pixel becomes a weighted grayscale value mapped into roughly [-1, 1], with dark pixels positive.
 * The floats are then copied into shared memory. prepareMessage puts that region in the Bundle
 * under "image" and sets replyTo to a Messenger around a DrawResponseHandler, so the service's
 * reply reaches the caller's onResult or onError.
 */
package com.motorola.aiservices.sdk.drawing.message

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.os.Messenger
import android.os.SharedMemory
import android.system.ErrnoException
import android.system.OsConstants

import androidx.core.os.bundleOf

import com.motorola.aiservices.sdk.drawing.connection.DrawResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.imageprocessing.ImageProcessing

import kotlin.math.min

internal class DrawingMessagePreparing {

    private val imageProcessing = ImageProcessing()

    private fun clamp(input: Float, max: Float = MAX_CONVERSION_VALUE): Float {
        return when {
            input < 0f -> 0f
            else -> min(input, max)
        }
    }

    @Throws(ErrnoException::class)
    private fun prepareBitmap(bitmap: Bitmap): SharedMemory {
        // Resizing first fixes the pixel count at 224 * 224 = 50176, which the pixel array, the
        // float array and the shared memory size all rely on.
        val resizedBitmap = imageProcessing.resizeBitmap(bitmap, INPUT_WIDTH, INPUT_HEIGHT)
        val pixels = IntArray(INPUT_WIDTH * INPUT_HEIGHT)
        resizedBitmap.getPixels(pixels, 0,
            INPUT_WIDTH, 0, 0, INPUT_WIDTH, INPUT_HEIGHT)
        val outputImage: FloatArray = rgbToGrayscale(pixels, isImagePredefined = true)

        // Allocate shared memory with float data
        val sharedMemory = SharedMemory.create(
            DRAW_ALIAS, INPUT_WIDTH * INPUT_HEIGHT * FLOAT_BYTES)
        // The region is 50176 floats * 4 bytes = 200704 bytes, mapped writable. Native order is
        // set before asFloatBuffer because the float view takes the buffer's byte order at that
        // moment.
        val buffer = sharedMemory.map(OsConstants.PROT_WRITE, 0, INPUT_WIDTH * INPUT_HEIGHT * FLOAT_BYTES)
        buffer.order(java.nio.ByteOrder.nativeOrder())
        buffer.asFloatBuffer().put(outputImage)
        // Unmapping releases only this process's view, and the written floats stay in the returned
        // SharedMemory.
        SharedMemory.unmap(buffer)
        return sharedMemory
    }

    private fun rgbToGrayscale(pixels: IntArray, isImagePredefined: Boolean): FloatArray {
        val result = FloatArray(pixels.size)
        pixels.forEachIndexed { index, it ->
            val r = Color.red(it).toFloat()
            val g = Color.green(it).toFloat()
            val b = Color.blue(it).toFloat()

            val gray = (r * R_MULT + g * G_MULT + b * B_MULT)
            result[index] = when {
                isImagePredefined -> scale(gray)
                else -> clamp(gray, 255f)
            }
        }
        return result
    }

    private fun scale(value: Float): Float {
        // Maps 0..255 to -1..1 and then negates, so black becomes 1 and white about -0.9998, since
        // the weights sum to 0.9999. For example, pure red gives gray 76.22, which scales to
        // -0.4022 and is returned as 0.4022.
        val scaledValue = 2 * (value / MAX_CONVERSION_VALUE) - 1
        return -scaledValue
    }

    @Throws(ErrnoException::class)
    fun prepareMessage(
        image: Bitmap,
        onResult: (List<String>?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_CLASSIFY)
        val data = prepareBitmap(image)
        msg.data = bundleOf("image" to data)
        val responseHandler = DrawResponseHandler(onResult, onError, context)
        msg.replyTo = Messenger(responseHandler)
        return msg
    }

    private companion object {
        private const val MSG_CLASSIFY = 1

        private const val INPUT_WIDTH = 224
        private const val INPUT_HEIGHT = 224

        private const val FLOAT_BYTES = Float.SIZE_BYTES
        private const val DRAW_ALIAS = "draw"

        const val MAX_CONVERSION_VALUE = 255f

        private const val R_MULT = 0.2989f
        private const val G_MULT = 0.587f
        private const val B_MULT = 0.114f
    }
}
