/*
 * Handles replies to a config request. On success, it unpacks the AdaptiveBrightnessConfigResult
 * stored under config_result and passes it to onResult. The constructor takes no error callback,
 * so an error reply is only written to the debug log.
 */
package com.motorola.aiservices.sdk.adaptivebrightness.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigResult
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class SetAdaptiveBrightnessConfigResponseHandler(
    private val onResult: (AdaptiveBrightnessConfigResult) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "Fail to send config data - ${errorInfo?.message}")
    }

    override fun onMessageSuccess(data: Bundle) {
        if (Logger.DEBUG) Log.d(Logger.tag, "Config data sent!")
        // Set before getParcelable so the bundle can rebuild the SDK's result class; if the result
        // is absent, onResult is skipped.
        data.classLoader = SetAdaptiveBrightnessConfigResponseHandler::class.java.classLoader
        data.getParcelable<AdaptiveBrightnessConfigResult>(KEY_RESULT)?.let {
            onResult.invoke(it)
        }
    }

    companion object {
        internal const val KEY_RESULT = "config_result"
    }
}
