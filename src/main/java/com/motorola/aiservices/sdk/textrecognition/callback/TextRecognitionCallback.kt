/*
 * Declares the three notifications a text recognition client receives: connection state updates, a
 * recognition result, or an error.
 */
package com.motorola.aiservices.sdk.textrecognition.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionResult

interface TextRecognitionCallback {
    fun onBindResult(result: AIConnectionState)

    /**
     * Both the text and the block list in the result may be null.
     */
    fun onTextRecognitionResult(result: TextRecognitionResult)

    fun onTextRecognitionError(errorInfo: ErrorInfo)
}
