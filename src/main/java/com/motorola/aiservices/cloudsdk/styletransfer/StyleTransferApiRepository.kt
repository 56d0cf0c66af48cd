/*
 * Sends style transfer and wake-up requests through StyleTransferService, each wrapped in
 * safeApiCall so that failures come back as ResultWrapper values. The parser builds the request
 * from two bitmaps and decodes the reply into a bitmap.
 */
package com.motorola.aiservices.cloudsdk.styletransfer

import android.graphics.Bitmap
import android.util.Log

import com.motorola.aiservices.cloudsdk.model.ResultWrapper
import com.motorola.aiservices.cloudsdk.safeapi.safeApiCall
import com.motorola.aiservices.cloudsdk.styletransfer.ai.NullResult
import com.motorola.aiservices.cloudsdk.styletransfer.parser.RequestParser
import com.motorola.aiservices.sdk.core.log.Logger

class StyleTransferApiRepository internal constructor(
    private val service: StyleTransferService,
    private val parser: RequestParser
) {
    suspend fun applyStyleTransfer(
        content: Bitmap,
        style: Bitmap
    ): ResultWrapper<Bitmap> {
        return safeApiCall {
            val request = parser.getRequestBody(content, style)
            if (Logger.DEBUG) Log.d(Logger.tag, "request = $request")
            val response = service.applyStyle(request)
            if (Logger.DEBUG) Log.d(Logger.tag, "response = ${response.body()}")
            // A null decode is thrown as NullResult, so the caller gets a failure result rather
            // than a Success with no bitmap.
            parser.decodeResponse(response) ?: throw NullResult()
        }
    }

    suspend fun wakeUp(): ResultWrapper<Boolean> {
        return safeApiCall {
            // A non-2xx reply still gives Success(false), not an error.
            service.wakeUp().isSuccessful
        }
    }
}
