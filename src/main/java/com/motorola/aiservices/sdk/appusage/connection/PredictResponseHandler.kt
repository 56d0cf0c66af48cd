/*
 * Decodes a predict reply into a status pair and a list of PredictedApp, logs both when
 * Logger.DEBUG is set, and passes them to onResult; errors go unchanged to onError.
 */
package com.motorola.aiservices.sdk.appusage.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.controller.appusage.model.PredictedApp
import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class PredictResponseHandler(
    private val onResult: (AppUsageStatus, ArrayList<PredictedApp>) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        const val KEY_STATUS = "status"
        const val KEY_STATUS_CODE = "statusCode"
        const val KEY_PREDICTED_APPS = "predictedApps"
    }

    override fun onMessageSuccess(data: Bundle) {
        // The Bundle needs the class loader that knows PredictedApp before its Parcelables are
        // read, or unmarshalling the list can fail to find the class.
        data.classLoader = PredictedApp::class.java.classLoader

        // Absent keys read as -1, which matches no AppUsageStatus constant.
        val status = data.getInt(KEY_STATUS, -1)
        val statusCode = data.getInt(KEY_STATUS_CODE, -1)
        // A missing list becomes empty, so onResult always gets a non-null list.
        val predictedApps =
            data.getParcelableArrayList<PredictedApp>(
                KEY_PREDICTED_APPS
            ) ?: ArrayList()
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "Predict response. status:$status statusCode:$statusCode")
        }

        // Built even when debug logging is off; two apps give "predictedApps:" followed by one
        // "packageName:score" line each.
        val stringBuilder = StringBuilder()
        stringBuilder.append("predictedApps:")
        for (each in predictedApps) {
            stringBuilder.append("\n")
            stringBuilder.append("${each.packageName}:${each.score}")
        }
        val listTag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(listTag, stringBuilder.toString())
        }

        onResult(AppUsageStatus(status, statusCode), predictedApps)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "Error in receiving predict data - ${errorInfo?.message}")
        }
        onError.invoke(errorInfo)
    }
}
