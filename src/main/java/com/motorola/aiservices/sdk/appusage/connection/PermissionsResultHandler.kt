/*
 * Turns a reply into the permissions callback: a String-to-Int map from the success Bundle goes to
 * onResult, and any ErrorInfo goes unchanged to onError.
 */
package com.motorola.aiservices.sdk.appusage.connection

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class PermissionsResultHandler(
    private val onResult: (HashMap<String, Int>) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) :
    ModelHandler(context) {

    companion object {
        const val KEY_PERMISSIONS_RESULT = "permissionsResult"
    }

    override fun onMessageSuccess(data: Bundle) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onMessageSuccess")
        }

        // A missing key or a non-HashMap value makes the cast yield null, and then onResult is
        // skipped, so the caller hears nothing for that reply.
        val permissionsResult = data.getSerializable(KEY_PERMISSIONS_RESULT) as? HashMap<String, Int>
        permissionsResult?.let { onResult.invoke(it) }
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onErrorReceived")
        }

        onError.invoke(errorInfo)
    }
}
