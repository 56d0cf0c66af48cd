/*
 * Turns an unsubscribe reply into a single AppUsageStatus for onResult and forwards any ErrorInfo
 * unchanged to onError; no payload beyond the two status ints is read.
 */
package com.motorola.aiservices.sdk.appusage.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class UnsubscribeResponseHandler(
    private val onResult: (AppUsageStatus) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) :
    ModelHandler(context) {

    companion object {
        const val KEY_STATUS = "status"
        const val KEY_STATUS_CODE = "statusCode"
    }

    override  fun onMessageSuccess(data: Bundle) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onMessageSuccess")
        }

        // Bundle.getInt returns 0 for a missing key, so a reply lacking both fields becomes
        // AppUsageStatus(0, 0), whose status reads as PE_SUCCESS.
        val status = data.getInt(KEY_STATUS)
        val statusCode = data.getInt(KEY_STATUS_CODE)
        onResult.invoke(AppUsageStatus(status, statusCode))
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onErrorReceived")
        }

        onError.invoke(errorInfo)
    }
}
