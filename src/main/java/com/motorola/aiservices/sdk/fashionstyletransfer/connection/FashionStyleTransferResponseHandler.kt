package com.motorola.aiservices.sdk.fashionstyletransfer.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Handles the response from the Fashion Style Transfer remote service.
 *
 * This class extends `ModelHandler` and is responsible for processing messages received from the
 * Fashion Style Transfer service. It specifically handles fashion style transfer results and errors.
 *
 */
class FashionStyleTransferResponseHandler(
    private val onResult: (FashionStyleTransferResult?) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {

    /**
     * Called when an error is received from the service.
     *
     * This method is overridden from the base class `ModelHandler`. It handles errors
     * by passing the error information to the provided `onError` callback.
     *
     *
     * @param errorInfo the error information encapsulated within an `ErrorInfo` object
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    /**
     * Called on a successful response from the service.
     *
     * This method is overridden from the base class `ModelHandler`. It handles the success by extracting
     * the `FashionStyleTransferResult` from the provided `Bundle` and passing it to the `onResult` callback.
     *
     * @param data the response data sent from the service
     */
    override fun onMessageSuccess(data: Bundle) {
        // Set the class loader before reading, because a bundle arriving from another process
        // cannot unparcel FashionStyleTransferResult with the default loader.
        data.classLoader = FashionStyleTransferResponseHandler::class.java.classLoader
        // A missing key or a null entry gives null, and that null is passed on unchanged, so
        // onResult must accept a null result.
        val result: FashionStyleTransferResult? = data.getParcelable(RESULT_KEY)
        onResult(result)
    }

    companion object {

        /**
         * Key to retrieve the result from the response data.
         */
        private const val RESULT_KEY = "result"
    }
}
