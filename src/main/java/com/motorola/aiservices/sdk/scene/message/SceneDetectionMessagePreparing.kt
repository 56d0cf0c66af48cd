package com.motorola.aiservices.sdk.scene.message

import androidx.core.os.bundleOf
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Message
import android.os.Messenger
import android.os.SharedMemory
import android.system.ErrnoException
import android.system.OsConstants
import com.motorola.aiservices.sdk.imageprocessing.ImageProcessing
import com.motorola.aiservices.sdk.scene.connection.SceneDetectionResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import java.nio.ByteOrder

/**
 * This class prepares messages for the SCENE DETECTION model.
 */
class SceneDetectionMessagePreparing {
    // image processing module
    private val imageProcessing = ImageProcessing()

    private companion object{
        // message to run model
        private const val MSG_SCENE_DETECTION = 1
        // Each pixel becomes 3 floats, so one input is 224*224*3 = 150528 floats, or 602112 bytes
        // at FLOAT_BYTES each.
        private const val RGB_CHANNELS = 3
        private const val IMAGE_WIDTH = 224
        private const val IMAGE_HEIGHT = 224
        private const val RED_ARRAY_SHIFT = 0
        private const val GREEN_ARRAY_SHIFT = 1
        private const val BLUE_ARRAY_SHIFT = 2
        private const val MAX_CONVERSION_VALUE = 255f
        private const val FLOAT_BYTES = 4
        private const val IMAGE_KEY = "image"
        private const val IMAGE_ALIAS = "scene"
    }

    /**
     * Resize Bitmap into Input Bitmap Shape and write its normalized pixels to shared memory
     * @param image Bitmap for model input
     * @return Shared memory holding 224*224*3 normalized float values
     */
    @Throws(ErrnoException::class)
    private fun prepareBitmap(image: Bitmap): SharedMemory {
        // getPixels below reads a 224x224 region with stride IMAGE_WIDTH. It throws
        // IllegalArgumentException if the resized bitmap is smaller than that.
        val resized = imageProcessing.resizeBitmap(image,
            IMAGE_WIDTH, IMAGE_HEIGHT)
        val pixels = IntArray(IMAGE_WIDTH * IMAGE_HEIGHT)
        val normalizedPixels = FloatArray(IMAGE_WIDTH * IMAGE_HEIGHT * RGB_CHANNELS)
        resized.getPixels(pixels, 0, IMAGE_WIDTH, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT)
        for (index in pixels.indices) {
            // Only the red, green and blue components are kept; the alpha channel is not written.
            var pixelValue = pixels[index]
            // extract each color component
            val red = Color.red(pixelValue).toFloat()
            val green = Color.green(pixelValue).toFloat()
            val blue = Color.blue(pixelValue).toFloat()
            // The channels are interleaved per pixel. For example, pixel 10 fills slots 30, 31 and
            // 32 with R, G and B.
            val indexColor = index * RGB_CHANNELS
            // normalize color components
            normalizedPixels[indexColor + RED_ARRAY_SHIFT] =
                (red / MAX_CONVERSION_VALUE) * 2 - 1
            normalizedPixels[indexColor + GREEN_ARRAY_SHIFT] =
                (green / MAX_CONVERSION_VALUE) * 2 - 1
            normalizedPixels[indexColor + BLUE_ARRAY_SHIFT] =
                (blue / MAX_CONVERSION_VALUE) * 2 - 1
        }
        // Create and open the shared memory
        val sharedMemory = SharedMemory.create(IMAGE_ALIAS, normalizedPixels.size * FLOAT_BYTES)
        // Map the memory to a ByteBuffer
        val buffer = sharedMemory.map(OsConstants.PROT_WRITE, 0, normalizedPixels.size * FLOAT_BYTES)
        // A new ByteBuffer is big-endian by default, so this line makes the floats use the
        // device's native byte order instead.
        buffer.order(ByteOrder.nativeOrder())
        // Write floats to memory
        buffer.asFloatBuffer().put(normalizedPixels)
        SharedMemory.unmap(buffer)
        return sharedMemory
    }

    /**
     * Creates an AI message with the image resized and normalized into shared memory
     *
     * @param image Bitmap input for the AI model
     * @param onResult Function with string and prob to be called on model end
     * @param onError Function to be called with the error info
     * @param context Context to interact with android resources
     * @return Message to send to AI service
     */
    @Throws(ErrnoException::class)
    fun prepareSceneDetectionMessage(
        image: Bitmap?,
        onResult: (String?, Float?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message = Message.obtain(null, MSG_SCENE_DETECTION).apply {
         // When image is null, no shared memory is created and the image entry holds null.
         data = bundleOf(Pair(IMAGE_KEY, image?.let { prepareBitmap(it) }))
        // The reply to this message is delivered to this handler, which forwards it to onResult or
        // onError.
        replyTo = Messenger(SceneDetectionResponseHandler(onResult, onError, context))
    }
}
