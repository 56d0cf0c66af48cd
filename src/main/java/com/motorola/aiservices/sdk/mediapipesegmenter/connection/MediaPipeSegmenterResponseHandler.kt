/*
 * Turns replies from the segmenter into callbacks: a success Bundle becomes a Rect, built from
 * four integer edges and passed to onResult, while error details go straight to onError.
 * ModelHandler decides which of the two overrides runs.
 */
package com.motorola.aiservices.sdk.mediapipesegmenter.connection

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class MediaPipeSegmenterResponseHandler(
    private val onResult: (Rect) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
): ModelHandler(context) {
    companion object {
        const val KEY_RESULT_LEFT = "result_left"
        const val KEY_RESULT_TOP = "result_top"
        const val KEY_RESULT_RIGHT = "result_right"
        const val KEY_RESULT_BOTTOM = "result_bottom"
    }
    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = MediaPipeSegmenterResponseHandler::class.java.classLoader
        // Bundle.getInt returns 0 for a missing key, so an absent edge becomes 0; for example, a
        // reply with no result_right gives a Rect whose right edge is 0.
        val left: Int = data.getInt(KEY_RESULT_LEFT)
        val top: Int = data.getInt(KEY_RESULT_TOP)
        val right: Int = data.getInt(KEY_RESULT_RIGHT)
        val bottom: Int = data.getInt(KEY_RESULT_BOTTOM)

        val rect = Rect(left, top, right, bottom)
        onResult.invoke(rect)
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

}
