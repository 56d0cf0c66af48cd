/*
 * Turns the service's replies into calls on the two functions given to it. ModelHandler hands
 * errors to onErrorReceived and successful reply bundles to onMessageSuccess, which unparcels the
 * result.
 */
package com.motorola.aiservices.sdk.objectextraction.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ObjectExtractionResponseHandler(
    private val onResult: (ObjectExtractionResult?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        // Lets the bundle find the ObjectExtractionResult class when it unparcels the value.
        // Without it, the default class loader may fail to find the class.
        data.classLoader = ObjectExtractionResponseHandler::class.java.classLoader
        onResult.invoke(data.getParcelable<ObjectExtractionResult>(RESULT_KEY))
    }

    companion object {
        private const val RESULT_KEY = "result"
    }
}
