package com.motorola.aiservices.sdk.textrecognition.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionResult
import com.motorola.aiservices.controller.mltextrecog.model.text.MlTextBlock

/**
 * Handler for processing the response from the text recognition service.
 *
 * @param onResult Callback to handle the text recognition result.
 * @param onError Callback to handle errors.
 * @param context The context of the application.
 */
internal class TextRecognitionResponseHandler(
    private val onResult: (TextRecognitionResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context,
) : ModelHandler(context) {
    /**
     * Handles the success message from the service.
     *
     * @param data The data received from the service.
     */
    override fun onMessageSuccess(data: Bundle) {
        // The bundle needs the SDK class loader before it is read, or the MlTextBlock parcelables
        // in the reply cannot be unmarshalled.
        data.classLoader = TextRecognitionResponseHandler::class.java.classLoader

        val text = data.getString(RESULT_KEY)
        // Either value is null when the service left its key out, and both are passed on
        // unchanged.
        val blocks = data.getParcelableArrayList<MlTextBlock>(RESULT_BLOCKS_KEY)

        onResult.invoke(TextRecognitionResult(text = text, textBlocks = blocks))
    }

    /**
     * Handles errors received from the service.
     *
     * @param errorInfo The error information.
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    companion object {
        /**
         * These keys must match the names the service writes into the reply bundle.
         */
        private const val RESULT_KEY = "recognized_text"
        private const val RESULT_BLOCKS_KEY = "recognized_blocks"
    }
}
