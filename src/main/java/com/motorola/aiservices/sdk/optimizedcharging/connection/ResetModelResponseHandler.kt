/*
 * Handles the reply to a reset-model request by only writing a debug log line. Errors and
 * successes both end here and are not passed on to any caller.
 */
package com.motorola.aiservices.sdk.optimizedcharging.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ResetModelResponseHandler(context: Context) : ModelHandler(context) {
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if(Logger.DEBUG) Log.d(Logger.tag, "Error on Reset model - ${errorInfo?.message}")
    }

    override fun onMessageSuccess(data: Bundle) {
        if(Logger.DEBUG) Log.d(Logger.tag, "Reset model response received!")
    }
}
