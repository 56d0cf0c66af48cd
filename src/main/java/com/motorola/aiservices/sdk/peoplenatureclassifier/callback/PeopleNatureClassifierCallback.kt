/*
 * Declares the callbacks a client receives: bind state changes, a classification type with its
 * confidence, and errors from the service.
 */
package com.motorola.aiservices.sdk.peoplenatureclassifier.callback

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

interface PeopleNatureClassifierCallback {
    fun onBindResult(result: AIConnectionState)
    fun onPeopleNatureClassifierResult(
        type: String?,
        confidence: Float?
    )

    fun onPeopleNatureClassifierError(errorInfo: ErrorInfo)
}
