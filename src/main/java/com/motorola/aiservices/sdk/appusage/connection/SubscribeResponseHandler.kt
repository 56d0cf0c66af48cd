/*
 * Turns a subscribe reply into an AppUsageStatus plus an optional permissions map for onResult,
 * and forwards any ErrorInfo unchanged to onError.
 */
package com.motorola.aiservices.sdk.appusage.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class SubscribeResponseHandler(
    private val onResult: (AppUsageStatus, HashMap<String, Int>?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        const val KEY_STATUS = "status"
        const val KEY_STATUS_CODE = "statusCode"
        const val KEY_PERMISSIONS_RESULT = "permissionsResult"
    }

    override fun onMessageSuccess(data: Bundle) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onMessageSuccess")
        }

        // Unlike the predict handler these reads have no -1 default, so a missing key reads as 0,
        // which equals AppUsageStatus.PE_SUCCESS and PE_STATUS_NONE.
        val status = data.getInt(KEY_STATUS)
        val statusCode = data.getInt(KEY_STATUS_CODE)
        // Unlike PermissionsResultHandler, a missing or non-HashMap value is passed on as null
        // rather than suppressing the callback.
        val permissionsResult = data.getSerializable(KEY_PERMISSIONS_RESULT) as? HashMap<String, Int>
        onResult(AppUsageStatus(status, statusCode), permissionsResult)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onErrorReceived")
        }

        onError.invoke(errorInfo)
    }
}
