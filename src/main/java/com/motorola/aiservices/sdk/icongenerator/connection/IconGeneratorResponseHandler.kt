/*
 * Receives replies from the icon generator service and passes them to the two lambdas given at
 * construction: a Bitmap on success, an ErrorInfo on failure.
 */
package com.motorola.aiservices.sdk.icongenerator.connection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class IconGeneratorResponseHandler(
    private val onResult: (Bitmap?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {
    /**
     * on result from AI model.
     */
    public override fun onMessageSuccess(data: Bundle) {
        // Gives the bundle a class loader before getParcelable unpacks the Bitmap; if the key is
        // absent the result is null, and that null is passed on as is.
        data.classLoader = IconGeneratorResponseHandler::class.java.classLoader
        val result = data.getParcelable<Bitmap>(RESULT_KEY)
        onResult.invoke(result)
    }

    /**
     * Error receive from the AI model.
     */
    public override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
