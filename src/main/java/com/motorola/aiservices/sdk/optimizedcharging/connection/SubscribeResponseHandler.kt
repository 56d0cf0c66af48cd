/*
 * Reads the status pair from the service's subscribe reply and passes it to the caller's onResult
 * lambda. An error is forwarded to onError instead.
 */
package com.motorola.aiservices.sdk.optimizedcharging.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus

class SubscribeResponseHandler(
    private val onResult: (PEStatus) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        internal const val KEY_STATUS = "status"
        internal const val KEY_STATUS_CODE = "statusCode"
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onErrorReceived")
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onMessageSuccess")
        data.apply {
            // getInt without a default gives 0 for a missing key. An absent status therefore reads
            // as PE_SUCCESS with PE_STATUS_NONE (both 0), whereas the other handlers use -1.
            val status = getInt(KEY_STATUS)
            val statusCode = getInt(KEY_STATUS_CODE)
            onResult.invoke(PEStatus(status,statusCode))
        }
    }
}
