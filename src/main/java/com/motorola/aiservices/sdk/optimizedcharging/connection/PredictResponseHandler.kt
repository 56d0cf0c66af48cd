/*
 * Unpacks the service's reply to a predict request and hands the status pair and predicted
 * plug-out time to the caller's onResult lambda. An error is forwarded to onError instead.
 */
package com.motorola.aiservices.sdk.optimizedcharging.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus

class PredictResponseHandler(
    private val onResult: (PEStatus, Long) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {
    companion object {
        internal const val KEY_STATUS = "status"
        internal const val KEY_STATUS_CODE = "statusCode"
        internal const val KEY_PREDICTED_PLUG_OUT_TS = "predictedPlugOutTs"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "Error in receiving predict data - ${errorInfo?.message}")
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        // Absent keys fall back to -1. A reply lacking every field still reaches onResult, as
        // PEStatus(-1, -1) with a plug-out time of -1, rather than failing.
        val status = data.getInt(KEY_STATUS, -1)
        val statusCode = data.getInt(KEY_STATUS_CODE, -1)
        val predictedTs = data.getLong(KEY_PREDICTED_PLUG_OUT_TS, -1L)
        if (Logger.DEBUG) Log.d(
            Logger.tag,
            "Predict response. status:$status statusCode:$statusCode predictedTs:$predictedTs"
        )
        // The status is not checked here, so the caller decides whether predictedTs is meaningful.
        onResult.invoke(PEStatus(status, statusCode), predictedTs)
    }
}
