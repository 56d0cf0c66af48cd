/*
 * Receives connection states and the outcome of each summarization or language-load request that
 * TextSummarizationModel sends.
 */
package com.motorola.aiservices.sdk.textsummarization.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState

interface TextSummarizationCallback {
    fun onBindResult(state: AIConnectionState)
    fun onTextSummarizationResult(result: String?)
    fun onTextSummarizationError(exception: Exception)
}
