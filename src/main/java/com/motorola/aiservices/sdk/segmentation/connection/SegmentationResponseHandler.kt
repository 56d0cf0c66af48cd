/*
 * Turns the service's replies into calls to the two supplied functions. A success bundle's
 * "result" entry is read as a Bitmap and handed to onResult, and errors go straight to onError.
 */
package com.motorola.aiservices.sdk.segmentation.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class SegmentationResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {
    override fun onMessageSuccess(data : Bundle) {
        // This is null when the bundle has no Bitmap under the key, and onResult receives that
        // null.
        val bitmap = data.getParcelable<Bitmap>(RESULT_KEY)
        onResult(bitmap)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
