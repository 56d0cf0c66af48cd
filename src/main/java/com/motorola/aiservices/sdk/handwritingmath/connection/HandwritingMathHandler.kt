/*
 * Turns service replies into plain callbacks: a successful reply's bundle gives the string stored
 * under the result key to the result lambda, and error info goes unchanged to the error lambda.
 */
package com.motorola.aiservices.sdk.handwritingmath.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Concrete implementation of ModelHandler for Handwriting Math model.
 */
class HandwritingMathHandler(
    private val onResult: (String?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {
    override fun onMessageSuccess(data: Bundle) {
        // A reply bundle without the result key yields null here, so the result lambda must accept
        // null.
        onResult.invoke(data.getString(KEY_RESULT))
        }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        private const val KEY_RESULT = "result"
    }
}
