/*
 * Handles the service's reply to a charger plug-out request by only writing a debug log line when
 * Logger.DEBUG is set. Neither an error nor a success is passed on to any caller.
 */
package com.motorola.aiservices.sdk.optimizedcharging.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ChargerPlugOutResponseHandler(context: Context): ModelHandler(context) {
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if(Logger.DEBUG) Log.d(Logger.tag, "Error on charger plug out request - ${errorInfo?.message}")
    }

    override fun onMessageSuccess(data: Bundle) {
        if(Logger.DEBUG) Log.d(Logger.tag, "Charger plug out response received!")
    }
}
