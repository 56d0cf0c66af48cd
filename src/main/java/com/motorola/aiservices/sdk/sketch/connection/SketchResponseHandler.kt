/*
 * Handles the service's reply to a sketch request. ModelHandler calls onMessageSuccess with the
 * reply Bundle or onErrorReceived with an ErrorInfo. Each is passed straight to the matching
 * callback given to the constructor.
 */
package com.motorola.aiservices.sdk.sketch.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class SketchResponseHandler(
    private val onResult: ((SketchResult?) -> Unit),
    private val onError: ((ErrorInfo)) -> Unit,
    context: Context,
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // The class loader must be set so the Bundle can unparcel SketchResult. If there is no
        // "result" entry, getParcelable returns null and onResult receives null.
        data.classLoader = SketchResponseHandler::class.java.classLoader
        val receivedIntents = data.getParcelable<SketchResult>(RESULT_KEY)
        onResult.invoke(receivedIntents)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }
}
