/*
 * Receives service replies as a ModelHandler and hands them to the two lambdas: errors pass
 * through unchanged, and a successful reply yields the integer stored under the result key.
 */
package com.motorola.aiservices.sdk.airgestures.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class AirGesturesResponseHandler(
    private val onResult: (Int) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        // If the reply has no result entry, getInt returns 0, which is passed on like any other
        // value.
        val gestureResult = data.getInt(KEY_RESULT)
        onResult(gestureResult)
    }

    companion object {
        private const val KEY_RESULT = "result"
    }
}
