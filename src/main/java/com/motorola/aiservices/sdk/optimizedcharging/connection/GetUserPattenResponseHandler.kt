/*
 * Unpacks the service's reply to a user-pattern request into callbacks supplied by whoever creates
 * the handler. A success bundle becomes a PEStatus and a list of BatteryChargeUserPattern, which
 * go to onResult. An error is forwarded to onError. The class keeps no other state.
 */
package com.motorola.aiservices.sdk.optimizedcharging.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus

class GetUserPattenResponseHandler(
    private val onResult: (PEStatus, ArrayList<BatteryChargeUserPattern>) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) :
    ModelHandler(context) {

    companion object {
        internal const val KEY_STATUS = "status"
        internal const val KEY_STATUS_CODE = "statusCode"
        internal const val KEY_USER_PATTERNS = "userPatterns"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if(Logger.DEBUG) Log.d(Logger.tag, "Error on retrieving User pattern data - ${errorInfo?.message}")
        onError(errorInfo)
    }


    override fun onMessageSuccess(data: Bundle) {
        // Set before reading so that the parcelled patterns can be rebuilt as
        // BatteryChargeUserPattern objects.
        data.classLoader = BatteryChargeUserPattern::class.java.classLoader
        // A missing list becomes an empty one, so onResult never gets null.
        val userPatterns =
            data.getParcelableArrayList<BatteryChargeUserPattern>(KEY_USER_PATTERNS)
                ?: arrayListOf()
        // Missing status keys read as -1.
        val status = data.getInt(KEY_STATUS, -1)
        val statusCode = data.getInt(KEY_STATUS_CODE, -1)
        if(Logger.DEBUG) Log.d(Logger.tag, "User Pattern data received! status:$status statusCode:$statusCode")
        userPatterns.forEach { if(Logger.DEBUG) it?.let { Log.d(Logger.tag, "pattern:$it") } }
        onResult(PEStatus(status, statusCode), userPatterns)
    }
}
