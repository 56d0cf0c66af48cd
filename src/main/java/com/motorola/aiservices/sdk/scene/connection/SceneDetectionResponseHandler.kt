package com.motorola.aiservices.sdk.scene.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * This class provides implementation for handling messages from SCENE DETECTION model.
 *
 * @property onResult Function to call when this handler receive a message with the results
 * @property onError Function to call when this handler receive a message with the error
 * @property context The Android application context.
 */
class SceneDetectionResponseHandler(
    private val onResult: (String?, Float?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
    ) : ModelHandler(context) {

    /**
     * These are the keys this handler reads from the reply bundle.
     */
    companion object{
        private const val RESULT_KEY = "result"
        private const val CONFIDENCE_KEY = "confidence"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) { onError(errorInfo) }

    override fun onMessageSuccess(data: Bundle) {
        // getString gives null for a missing key. getFloat gives 0f for a missing key, so
        // confidence is never null here despite its Float? type.
        data.getString(RESULT_KEY).let { result ->
            data.getFloat(CONFIDENCE_KEY).let { confidence ->
                onResult(result, confidence)
            }
        }
    }
}
