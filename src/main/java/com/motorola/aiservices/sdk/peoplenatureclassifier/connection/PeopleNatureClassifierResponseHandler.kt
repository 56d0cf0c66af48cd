/*
 * Takes the service's reply to a people/nature classification and passes it to the lambdas given
 * at construction. Errors go to onError, and a successful bundle is unpacked into type and
 * confidence for onResult.
 */
package com.motorola.aiservices.sdk.peoplenatureclassifier.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class PeopleNatureClassifierResponseHandler(
    private val onResult: (String?, Float?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        val type = data.getString(TYPE_KEY)
        // Bundle.getFloat returns 0f when the key is absent, so the confidence passed on from here
        // is never null.
        val cat = data.getFloat(CONFIDENCE_KEY)
        onResult.invoke(type,cat)
    }

    companion object {
        private const val TYPE_KEY = "type"
        private const val CONFIDENCE_KEY = "confidence"
    }
}
