/*
 * Turns the service's reply to a zoom request into a list of frame Uris and an artifact risk, then
 * passes them to the result lambda. Errors reported through ModelHandler go unchanged to the error
 * lambda.
 */
package com.motorola.aiservices.sdk.aizoom.connection

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.motorola.aiservices.sdk.aizoom.data.AiZoomArtifactRisk
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

/**
 * Class that listened for the response for AiZoom model.
 */
class AiZoomResponseHandler(
    private val onResult: (ArrayList<Uri>, AiZoomArtifactRisk) -> Unit,
    private val onError: (errorInfo: ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    /**
     * @see [ModelHandler.onMessageSuccess]
     */
    override fun onMessageSuccess(data: Bundle) {
        // A reply without a frames list yields an empty list, so onResult never receives null
        // frames.
        val frames = data.getParcelableArrayList<Uri>(RESULT_FRAMES) ?: arrayListOf()
        // A missing or unrecognised risk string becomes MEDIUM through fromString.
        val risk = AiZoomArtifactRisk.fromString(data.getString(RESULT_RISK))

        onResult(frames, risk)
    }

    /**
     * @see [ModelHandler.onErrorReceived]
     */
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError(errorInfo)
    }

    companion object {
        private const val RESULT_FRAMES = "frames"
        private const val RESULT_RISK = "risk_of_artifacts"
    }
}
