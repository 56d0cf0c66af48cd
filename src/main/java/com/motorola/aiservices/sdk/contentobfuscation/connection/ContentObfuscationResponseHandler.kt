package com.motorola.aiservices.sdk.contentobfuscation.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import callback.ValueCallback
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response handler for content obfuscation operations.
 *
 * This class extends [ModelHandler] to handle responses from content obfuscation services.
 * It processes successful responses by extracting the obfuscated bitmap from the result
 * and invokes the appropriate callbacks for success and error scenarios.
 *
 * @param onResult Callback function to handle the obfuscated bitmap result
 * @param onError Callback function to handle error information
 * @param context Android context passed to [ModelHandler]
 */
internal class ContentObfuscationResponseHandler(
    private val onResult: ValueCallback<Bitmap?>,
    private val onError: ValueCallback<ErrorInfo>,
    context: Context
) : ModelHandler(context) {

    /**
     * Handles successful response messages from the content obfuscation service.
     *
     * Extracts the [ContentObfuscationResult] from the response bundle and passes
     * the obfuscated bitmap to the result callback. If no result is found, passes null.
     */
    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = ContentObfuscationResponseHandler::class.java.classLoader
        val result = data.getParcelable<ContentObfuscationResult>(RESULT_KEY)
        // A missing result, or a result with no bitmap, reaches onResult as null, never onError.
        onResult.invoke(result?.getBitmap())
    }

    /**
     * Handles error responses from the content obfuscation service.
     *
     * Passes the error information to the error callback for appropriate handling.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // errorInfo is passed on unchanged, even when it is null.
        onError.invoke(errorInfo)
    }

    /**
     * RESULT_KEY must match the key the reply bundle is written under, or every result reads as
     * null.
     */
    companion object {
        /**
         * Key used to extract the obfuscated content result from the response bundle.
         */
        private const val RESULT_KEY = "result"
    }
}
