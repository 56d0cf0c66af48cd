/*
 * Routes the service's reply to a drawing request: errors go to onError, and the "result" string
 * list of a successful reply goes to onResult.
 */
package com.motorola.aiservices.sdk.drawing.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class DrawResponseHandler(
    private val onResult: (List<String>?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) = onError.invoke(errorInfo)

    override fun onMessageSuccess(data: Bundle) {
        // This is null when the Bundle holds no string list under "result", and the null is passed
        // on unchanged.
        val classificationData = data.getStringArrayList(RESULT_KEY)
        onResult.invoke(classificationData)
    }
}
