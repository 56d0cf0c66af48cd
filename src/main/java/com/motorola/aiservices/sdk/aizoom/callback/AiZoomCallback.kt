package com.motorola.aiservices.sdk.aizoom.callback

import android.net.Uri

import com.motorola.aiservices.sdk.aizoom.data.AiZoomArtifactRisk
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback interface to receive AiZoom result or error and Bind status.
 */
interface AiZoomCallback {

    /** Result of using AI for current bind session. */
    fun onAiZoomResult(framesUri: ArrayList<Uri>, risk: AiZoomArtifactRisk)

    /** Error during using AI for current bind session. */
    fun onAiZoomError(errorInfo: ErrorInfo)

    /** Keep track on service binding status. */
    fun onBindResult(result: AIConnectionState)
}
