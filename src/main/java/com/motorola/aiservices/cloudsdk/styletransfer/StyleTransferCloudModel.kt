/*
 * Builds the style transfer client once from the context. If RetrofitProvider yields no instance,
 * no repository exists, isCloudAvailable returns false, and both suspend calls return null instead
 * of a ResultWrapper.
 */
package com.motorola.aiservices.cloudsdk.styletransfer

import android.content.Context
import android.graphics.Bitmap

import com.motorola.aiservices.cloudsdk.model.ResultWrapper
import com.motorola.aiservices.cloudsdk.styletransfer.ai.Base64Utils
import com.motorola.aiservices.cloudsdk.styletransfer.ai.RetrofitProvider
import com.motorola.aiservices.cloudsdk.styletransfer.parser.RequestParser

/**
 * Style Transfer Cloud Model
 */
class StyleTransferCloudModel(context: Context) {
    /**
     * Evaluated only at construction, so a null here disables cloud calls for this object's
     * lifetime.
     */
    private val styleService = RetrofitProvider(context).getMiletusInstance()
        ?.create(StyleTransferService::class.java)
    private val base64Utils = Base64Utils()
    private val parser = RequestParser(base64Utils)

    private val apiRepository =
        styleService?.let { StyleTransferApiRepository(it, parser) } // only created when styleService is available

    suspend fun applyStyleTransfer(
        content: Bitmap,
        style: Bitmap
    ): ResultWrapper<Bitmap>? {
        // Null means the cloud is unavailable, which is distinct from a failed request.
        return apiRepository?.applyStyleTransfer(content, style)
    }

    fun isCloudAvailable() = apiRepository != null

    suspend fun wakeUp(): ResultWrapper<Boolean>? {
        return apiRepository?.wakeUp()
    }
}
