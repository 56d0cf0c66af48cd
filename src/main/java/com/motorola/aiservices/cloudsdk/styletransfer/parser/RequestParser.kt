/*
 * Builds the style transfer request body from a content bitmap and a style bitmap, and turns the
 * service response back into a bitmap, using the injected Base64Utils for both. Both images are
 * compressed as JPEG before url-safe Base64 encoding. Decoding reads the first prediction string
 * and decodes it.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.parser

import android.graphics.Bitmap
import android.util.Log
import com.motorola.aiservices.cloudsdk.styletransfer.ai.Base64Utils
import com.motorola.aiservices.cloudsdk.styletransfer.ai.NullResult
import com.motorola.aiservices.cloudsdk.styletransfer.model.Instances
import com.motorola.aiservices.cloudsdk.styletransfer.model.StyleTransferRequestBody
import com.motorola.aiservices.cloudsdk.styletransfer.model.StyleTransferResponse
import com.motorola.aiservices.sdk.core.log.Logger
import retrofit2.Response

internal class RequestParser(private val base64Processor: Base64Utils) {

    companion object {
        /**
         * The content image is encoded at a higher JPEG quality than the style image (50).
         */
        private const val CONTENT_QUALITY = 70      // JPEG quality (0-100)
        private const val STYLE_QUALITY = 50        // JPEG quality (0-100)
    }

    fun decodeResponse(response: Response<StyleTransferResponse>): Bitmap? {
        // An error body takes precedence: its text is logged and null is returned without reading
        // body().
        response.errorBody()?.string()?.let {
            Log.e(Logger.tag, "Error requesting the service - $it")
            return null
        }

        // Only the first prediction is used; a missing body or predictions list gives null, which
        // the let below passes through.
        val baseResponse = response.body()?.predictions?.get(0)
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "baseResponse = $baseResponse")
        }

        return baseResponse?.let {
            base64Processor.decodeBase64UrlSafe(it)
        }
    }

    fun getRequestBody(contentImage: Bitmap, styleImage: Bitmap): StyleTransferRequestBody {
        return base64Processor.let { processor ->
            val encodedContentImage = processor.encodeBase64UrlSafe(contentImage, Bitmap.CompressFormat.JPEG, CONTENT_QUALITY)
            val encodedStyleImage = processor.encodeBase64UrlSafe(styleImage, Bitmap.CompressFormat.JPEG, STYLE_QUALITY)
            // If either encoding returns null, the whole request is aborted with NullResult
            // instead of a partial body.
            if (encodedContentImage != null && encodedStyleImage != null) {
                // Holds a single Instances entry whose two lists each contain exactly one encoded
                // image.
                StyleTransferRequestBody(
                    listOf(Instances(listOf(encodedContentImage), listOf(encodedStyleImage)))
                )
            } else {
                throw NullResult()
            }
        }
    }
}
