/*
 * Turns the service's reply to a brightness request into a callback. An error reply goes unchanged
 * to onError, and a success reply's nits float goes to onResult.
 * AdaptiveBrightnessMessagePreparing.prepareMessage wraps this class in its replyTo Messenger.
 */
package com.motorola.aiservices.sdk.adaptivebrightness.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ApplyAdaptiveBrightnessResponseHandler(
    private val onResult: (Float) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onErrorReceived")
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onMessageSuccess")
        // A success reply that lacks the nits key still reports a result: onResult receives 0.0f.
        data.getFloat(KEY_NITS, DEFAULT_NITS_VALUE).let {
            onResult.invoke(it)
        }
    }

    companion object {
        private const val DEFAULT_NITS_VALUE = 0.0f
        internal const val KEY_NITS = "nits"
    }
}
