package com.motorola.aiservices.sdk.contentobfuscation.connection

import android.content.Context
import android.os.Bundle
import callback.ValueCallback
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response handler for social network classification operations.
 *
 * This class extends [ModelHandler] to handle responses from social network classification services.
 * It processes successful responses by extracting the [SocialNetworkClassification] from the result
 * and invokes the appropriate callbacks for success and error scenarios.
 *
 * @param onResult Callback function to handle the classification result
 * @param onError Callback function to handle error information
 * @param context Android context passed to [ModelHandler]
 */
internal class SocialNetworkClassificationResponseHandler(
    private val onResult: ValueCallback<SocialNetworkClassification?>,
    private val onError: ValueCallback<ErrorInfo>,
    context: Context
) : ModelHandler(context) {

    /**
     * Handles successful response messages from the social network classification service.
     *
     * Extracts the [ContentObfuscationResult] from the response bundle and converts it
     * to a [SocialNetworkClassification] object. If no result is found, passes null.
     */
    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = SocialNetworkClassificationResponseHandler::class.java.classLoader
        val result = data.getParcelable<ContentObfuscationResult>(RESULT_KEY)

        // A missing result or missing classification gives onResult a null; the error callback is
        // not used for that case.
        onResult.invoke(
            result?.getNetworkClassification()?.let {
                // Builds a new SocialNetworkClassification from isSupported and the network name
                // instead of passing on the unparcelled object.
                SocialNetworkClassification(
                    it.isSupported(),
                    it.getSocialNetworkName()
                )
            }
        )
    }

    /**
     * Handles error responses from the social network classification service.
     *
     * Passes the error information to the error callback for appropriate handling.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // errorInfo is passed through unchanged, null included.
        onError.invoke(errorInfo)
    }

    /**
     * Must equal the key used in the reply bundle; otherwise every classification arrives as null.
     */
    companion object {
        /**
         * Key used to extract the classification result from the response bundle.
         */
        private const val RESULT_KEY = "result"
    }
}
