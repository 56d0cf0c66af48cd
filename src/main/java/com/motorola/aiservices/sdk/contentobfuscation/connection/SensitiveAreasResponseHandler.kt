package com.motorola.aiservices.sdk.contentobfuscation.connection

import android.content.Context
import android.os.Bundle
import callback.ValueCallback
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Response handler for sensitive areas detection operations.
 *
 * This class extends [ModelHandler] to handle responses from sensitive areas detection services.
 * It processes successful responses by extracting the [SensitiveAreas] from the result
 * and invokes the appropriate callbacks for success and error scenarios.
 *
 * @param onResult Callback function to handle the sensitive areas result
 * @param onError Callback function to handle error information
 * @param context Android context passed to [ModelHandler]
 */
internal class SensitiveAreasResponseHandler(
    private val onResult: ValueCallback<SensitiveAreas?>,
    private val onError: ValueCallback<ErrorInfo>,
    context: Context
) : ModelHandler(context) {

    /**
     * Handles successful response messages from the sensitive areas detection service.
     *
     * Extracts the [ContentObfuscationResult] from the response bundle and converts it
     * to a [SensitiveAreas] object. If no result is found, passes null.
     */
    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = SensitiveAreasResponseHandler::class.java.classLoader
        val result = data.getParcelable<ContentObfuscationResult>(RESULT_KEY)
        // A missing result or missing sensitive-area data gives onResult a null instead of calling
        // onError.
        onResult.invoke(result?.getSenstiveAreas()?.let {
            // The arguments are positional. Their order (icons, texts, icons and texts, word
            // boxes) must follow the SensitiveAreas constructor.
            SensitiveAreas(it.getSensitiveIcons(),
                it.getSensitiveTexts(),
                it.getSensitiveIconsAndTexts(),
                it.getWordBoundingBoxes())
        })
    }

    /**
     * Handles error responses from the sensitive areas detection service.
     *
     * Passes the error information to the error callback for appropriate handling.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        // errorInfo is forwarded as received, null included.
        onError.invoke(errorInfo)
    }

    /**
     * Must match the key of the reply bundle; a mismatch only shows up as null results.
     */
    companion object {
        /**
         * Key used to extract the sensitive areas result from the response bundle.
         */
        private const val RESULT_KEY = "result"
    }
}
