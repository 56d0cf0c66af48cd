/*
 * Turns AiService replies into calls on the two lambdas given at construction. Success Bundles
 * yield the parcelled result list under the "result" key, and errors pass through unchanged.
 */
package com.motorola.aiservices.sdk.aicropping.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Handler class for Ai cropping response that translates the data from AiService
 */
class AiCroppingResponseHandler(
    private val onResult: (ArrayList<AiCroppingResult>?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    companion object {
        private const val RESULT_KEY = "result"
    }

    override fun onMessageSuccess(data: Bundle) {
        // Without this class loader the Bundle cannot unparcel AiCroppingResult objects sent from
        // another process.
        data.classLoader = AiCroppingResponseHandler::class.java.classLoader
        data.run {
            // This is null if the key is absent, and that null reaches onResult as it is.
            val resultDTO = getParcelableArrayList<AiCroppingResult>(RESULT_KEY)
            onResult(resultDTO)
        }
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }
}
