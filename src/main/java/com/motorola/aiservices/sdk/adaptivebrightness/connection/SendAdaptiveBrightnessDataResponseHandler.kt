/*
 * Handles replies to training-data and reset requests, which are the two messages whose replyTo
 * Messenger wraps this class. An error goes straight to onError. On success, the
 * AdaptiveBrightnessTrainingResult stored under train_result is unpacked and passed to onResult.
 */
package com.motorola.aiservices.sdk.adaptivebrightness.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingResult
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class SendAdaptiveBrightnessDataResponseHandler(
    private val onResult: (AdaptiveBrightnessTrainingResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "Fail to save training data - ${errorInfo?.message}")
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        if (Logger.DEBUG) Log.d(Logger.tag, "Training data saved!")
        // Set before getParcelable so the bundle can rebuild the SDK's
        // AdaptiveBrightnessTrainingResult class.
        data.classLoader = SendAdaptiveBrightnessDataResponseHandler::class.java.classLoader
        // If nothing is stored under the key, onResult is not called and no error is reported.
        data.getParcelable<AdaptiveBrightnessTrainingResult>(KEY_RESULT)?.let {
            onResult.invoke(it)
        }
    }

    companion object {
        internal const val KEY_RESULT = "train_result"
    }
}
