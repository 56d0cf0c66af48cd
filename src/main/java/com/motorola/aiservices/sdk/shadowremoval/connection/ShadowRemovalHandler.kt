package com.motorola.aiservices.sdk.shadowremoval.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Custom extension of [Handler] for listening to the result message received from the service
 *
 * @param onResult callback for when a successful result is returned
 * @param onError callback for calling error handling code for an error result
 */
public class ShadowRemovalHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {
    public companion object {
        /**
         * Must match the key the service writes the processed image under.
         */
        private const val KEY_RESULT = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // Null if the key is absent or not a Bitmap; that null still goes to onResult.
        val result = data.getParcelable<Bitmap>(KEY_RESULT)
        onResult(result)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }
}
