package com.motorola.aiservices.sdk.fashionstyletransfer.callback

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Callback interface for the Fashion Style Transfer service.
 *
 * Provides callbacks from the service related to binding, progress, and various processing results
 */
interface FashionStyleTransferCallback {
    /**
     * Called to notify of the connection state result.
     *
     * @param result The state of the engine connection.
     */
    fun onBindResult(result: AIConnectionState)

    /**
     * Called when the fashion style transfer error occurs during operations.
     *
     * This method is invoked whenever an error occurs during any of the fashion style transfer operations
     * If an error occurs during the process, the `errorInfo` parameter provides details about the issue.
     */
    fun onFashionStyleTransferError(errorInfo: ErrorInfo)

    /**
     * Called to notify of the progress of the Fashion Style Transfer operation.
     *
     * @param progress The current progress of the operation.
     */
    fun onProgressUpdated(progress: Int?)

    /**
     * Called when the fashion Style Transfer process finds suitable patches.
     *
     * @param result A list of bitmaps representing the patches found during the fashion style transfer process.
     * @param colorList A corresponding list of integer colors associated with the patches.
     */
    fun onFindPatchesResult(result: List<Bitmap?>?, colorList: List<Int?>?)

    /**
     * Called when the oil painting style transfer result is available.
     *
     * @param result The resulting Bitmap after applying the oil painting style.
     */
    fun onApproachOilPaintingResult(result: Bitmap?)

    /**
     * Called when the generative style transfer result is available.
     *
     * @param result The resulting Bitmap after applying the generative style.
     */
    fun onApproachGenerativeResult(result: Bitmap?)

    /**
     * Called when the open cv style transfer result is available.
     *
     * @param result The resulting Bitmap after applying the open cv style.
     */
    fun onApproachOpenCVResult(result: Bitmap?)

    /**
     * Called when the style transfer result is available.
     *
     * @param result The list of resulting Bitmap after running style.
     */
    fun onRunAllResult(result: List<Bitmap>)
}
