package com.motorola.aiservices.sdk.mediapipesegmenter.callback

import android.graphics.Rect
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback for MediaPipe Segmenter operation
 */
interface MediaPipeSegmenterCallback {

    /**
     * This is called when result is available
     *
     * @param result Result rectangle.
     */
    fun onMediaPipeSegmenterResult(result: Rect)

    /**
     * This is called when an error occurs during Media Pipe Segmenter process.
     *
     * @param errorInfo Details about the error that occurred.
     */
    fun onMediaPipeSegmenterError(errorInfo: ErrorInfo)

    /**
     * This is called when Media Pipe Segmenter bind result is available
     *
     * @param result Bind result.
     */
    fun onMediaPipeSegmenterBindResult(result: AIConnectionState)

}
