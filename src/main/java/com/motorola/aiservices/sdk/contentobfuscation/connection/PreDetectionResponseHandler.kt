package com.motorola.aiservices.sdk.contentobfuscation.connection

import android.content.Context
import android.os.Bundle
import callback.ValueCallback
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response handler for pre-detection operations.
 *
 * This class extends [ModelHandler] to handle responses from pre-detection services.
 * It processes successful responses by extracting the [SocialNetworkPreDetection] from the result
 * and invokes the appropriate callbacks for success and error scenarios.
 *
 * @param onResult Callback function to handle the pre-detection result
 * @param onError Callback function to handle error information
 * @param context Android context passed to [ModelHandler]
 */
internal class PreDetectionResponseHandler(
    private val onResult: ValueCallback<SocialNetworkPreDetection?>,
    private val onError: ValueCallback<ErrorInfo>,
    context: Context
) : ModelHandler(context) {

    /**
     * Handles successful response messages from the pre-detection service.
     *
     * Extracts the [ContentObfuscationResult] from the response bundle and converts it
     * to a [SocialNetworkPreDetection] object. If no result is found, passes null.
     */
    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = PreDetectionResponseHandler::class.java.classLoader
        val result = data.getParcelable<ContentObfuscationResult>(RESULT_KEY)
        // A missing result and a missing pre-detection both give onResult a null; neither goes to
        // onError.
        onResult.invoke(
            result?.getNetworkPreDetection()?.let {
                // Builds a new SocialNetworkPreDetection from the two fields instead of handing on
                // the object read from the bundle.
                SocialNetworkPreDetection(it.getBoundingBoxesFound(), it.getYoloDetections())
            }
        )
    }

    /**
     * Handles error responses from the pre-detection service.
     *
     * Passes the error information to the error callback for appropriate handling.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // errorInfo is forwarded as received, null included.
        onError.invoke(errorInfo)
    }

    /**
     * Must match the key of the reply bundle; a mismatch shows up only as null results.
     */
    companion object {
        /**
         * Key used to extract the pre-detection result from the response bundle.
         */
        private const val RESULT_KEY = "result"
    }
}
