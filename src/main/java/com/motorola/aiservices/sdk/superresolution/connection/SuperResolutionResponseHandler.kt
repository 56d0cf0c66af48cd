/*
 * Turns a super resolution reply into a Bitmap and hands it to the caller's callback.
 * onMessageSuccess reads a SharedMemory region and the image width and height from the reply
 * Bundle. It maps the region read-only and copies its pixels into a new ARGB_8888 bitmap. It then
 * unmaps and closes the region before calling onResult, while service errors go straight to
 * onError.
 */
package com.motorola.aiservices.sdk.superresolution.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.os.SharedMemory
import android.system.OsConstants
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import java.nio.ByteBuffer

internal class SuperResolutionResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {
    private fun convertToBitmap(buffer: ByteBuffer, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer reads from the buffer's current position, so rewinding makes the
        // copy start at offset zero.
        buffer.rewind()
        bitmap.copyPixelsFromBuffer(buffer)
        return bitmap
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        val sharedMemory = data.getParcelable<Parcelable>(RESULT_KEY) as? SharedMemory
        val height = data.getInt(RESULT_HEIGHT_KEY)
        val width = data.getInt(RESULT_WIDTH_KEY)
        val byteBuffer =
            sharedMemory?.map(OsConstants.PROT_READ, 0, sharedMemory.size)
        // If the result key is missing or is not a SharedMemory, byteBuffer is null and onResult
        // receives null.
        val bitmap = byteBuffer?.let { convertToBitmap(it, width, height) }
        // Unmapping is done only after the copy, because the bitmap keeps its own copy of the
        // pixels.
        byteBuffer?.let { SharedMemory.unmap(it) }
        sharedMemory?.close()
        onResult.invoke(bitmap)
    }

    companion object {
        private const val RESULT_KEY = "output_image"
        private const val RESULT_HEIGHT_KEY = "output_height"
        private const val RESULT_WIDTH_KEY = "output_width"
    }
}
