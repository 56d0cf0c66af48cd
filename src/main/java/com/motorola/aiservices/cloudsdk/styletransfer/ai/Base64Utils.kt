package com.motorola.aiservices.cloudsdk.styletransfer.ai

import android.graphics.Bitmap
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

class Base64Utils {

    /**
     * Decodes a Base64 encoded string into a Bitmap.
     *
     * @param input The Base64 encoded string.
     * @return The decoded Bitmap.
     */
    fun decodeBase64(input: String): Bitmap {
        // Flag 0 is the default alphabet. Malformed Base64 makes decode throw
        // IllegalArgumentException before any image decoding.
        val decodedBytes = android.util.Base64.decode(input, 0)
        return android.graphics.BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    fun decodeBase64UrlSafe(input: String): Bitmap {
        // Flags match those used by encodeBase64UrlSafe, so its output decodes here.
        val decodedBytes = android.util.Base64.decode(input, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        return android.graphics.BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Encodes a Bitmap into a Base64 encoded string.
     *
     * @param bmp The Bitmap to encode.
     * @param compressFormat The Bitmap.CompressFormat for the output image.
     * @param imageQuality The quality of the compressed image.
     * @return The Base64 encoded string.
     */
    fun encodeBase64(
        bmp: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        imageQuality: Int = DEFAULT_IMAGE_QUALITY
    ): String {
        // This changes the caller's bitmap too, and any alpha channel is ignored when compressing.
        bmp.setHasAlpha(false)
        val out = ByteArrayOutputStream()
        bmp.compress(compressFormat, imageQuality, out)
        val bArray = out.toByteArray()
        // Uses the standard alphabet, not URL-safe, with no line breaks.
        return java.util.Base64.getEncoder().encodeToString(bArray)
    }

    fun encodeBase64UrlSafe(
        image: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        quality: Int
    ): String? {
        // Steps down from quality by 5 until an attempt fits. For example, 90 tries 90, 85 and so
        // on to 5. A quality below 5 never runs the loop and returns null. PNG ignores quality, so
        // every pass gives the same size.
        for (compressionLevel in quality downTo 5 step 5) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            image.compress(compressFormat, compressionLevel, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray() // byte[] result of compression

            Log.e(Logger.tag, "COMPRESSION LVL = $compressionLevel")
            // Check if the compressed image size is below the 512 KB limit
            if (byteArray.size < 524288) {
                return android.util.Base64.encodeToString(byteArray, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
            }
        }
        // Image size is still above the limit at minimum quality
        return null
    }

    @Throws(IOException::class)
    fun encodeGzipBase64UrlSafe(
        image: ByteArray
    ): String {
        return android.util.Base64.encodeToString(gzipCompress(image), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
    }

    @Throws(IOException::class)
    fun gzipCompress(string: ByteArray): ByteArray {
        val os = ByteArrayOutputStream()
        val gos = GZIPOutputStream(os)
        gos.write(string)
        // Closing writes the GZIP trailer; reading the bytes before this would give a truncated
        // stream.
        gos.close()
        val compressed = os.toByteArray()
        os.close()
        return compressed
    }

    fun bitmapToByteArray(bmp: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // JPEG keeps no alpha, and quality 100 is used.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    companion object {
        // Default image quality
        private const val DEFAULT_IMAGE_QUALITY = 100
    }
}
