/*
 * Turns the service's reply to one HAR request into a HARResult for onResult, and forwards errors
 * reported by the ModelHandler base to onError.
 */
package com.motorola.aiservices.sdk.har.connection

import android.content.Context
import android.os.Bundle

import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class HARResponseHandler(
    private val onResult: (HARResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = HARResponseHandler::class.java.classLoader
        val result = data.getInt(RESULT_KEY)
        // The int is used as an ordinal: a missing key reads as 0, giving the first HARResult
        // constant.
        onResult.invoke(HARResult.values()[result])
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
