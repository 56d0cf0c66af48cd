package com.motorola.aiservices.sdk.aicropping

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.aicropping.model.AiCroppingParams
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.sdk.aicropping.callback.AiCroppingCallback
import com.motorola.aiservices.sdk.aicropping.message.AiCroppingMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Main class to handle all calls going in or out to AIServicesAI
 */
class AiCroppingModel(private val context: Context) {

    private var connectObservable: Disposable? = null
    private var modelInput: AiCroppingParams? = null

    private val connection = AiServiceConnectionMessengerImpl(context)

    private var aiCroppingCallback: AiCroppingCallback? = null

    private val messagePreparing: AiCroppingMessagePreparing = AiCroppingMessagePreparing()

    private val dataProvider = AiServiceDataProvider(context)

    companion object {
        const val TYPE_PORTRAIT = 1
        const val TYPE_LANDSCAPE = 2

        private const val DEFAULT_WIDTH = 800

        private const val DEFAULT_HEIGHT = 600
    }

    /**
     * Get cropped bitmap for Landscape and Portrait mode
     *  @param result ArrayList of AiCroppingResult.
     *  @param input modelInput for the request
     *  @return Map containing landscape and portrait bitmaps
     */
    private fun getCroppedBitmaps(
        result: ArrayList<AiCroppingResult>,
        input: AiCroppingParams
    ): Map<Int, Bitmap> {
        val landscapeBmp = getLandscapeBitmap(result, input)
        val portraitBmp = getPortraitBitmap(result, input)
        val bmpList = mapOf(TYPE_LANDSCAPE to landscapeBmp, TYPE_PORTRAIT to portraitBmp)
        // Clearing the stored input means a later onResult with no new runAiCroppingPrediction
        // call reports the blank default bitmap.
        modelInput = null
        return bmpList
    }

    private fun getLandscapeBitmap(
        result: ArrayList<AiCroppingResult>,
        input: AiCroppingParams
    ): Bitmap {
        // Two-page output is twice as wide, e.g. an outputWidth of 400 becomes 800 when singlePage
        // is false.
        val outputWidth = if (input.singlePage) input.outputWidth else input.outputWidth * 2
        // index 2 for landscape mode
        val width = result[2].right - result[2].left
        val height: Int = result[2].bottom - result[2].top
        // A box running past the right or bottom edge of the source is not cropped; the uncropped
        // source bitmap is returned instead.
        return if (result[2].left + width > input.bmp.width || result[2].top + height > input.bmp.height) {
            Log.e(
                Logger.tag,
                "Invalid result: x=" + result[2].left + ", width=" + width + ", y=" + result[2].top + ", height=" + height,
            )
            input.bmp
        } else {
            val orgBitmap = Bitmap.createBitmap(
                input.bmp,
                result[2].left,
                result[2].top,
                width,
                height
            )
            if (input.resize) {
                Bitmap.createScaledBitmap(orgBitmap, outputWidth, input.outputHeight, false)
            } else {
                orgBitmap
            }
        }
    }

    private fun getPortraitBitmap(
        result: ArrayList<AiCroppingResult>,
        input: AiCroppingParams
    ): Bitmap {
        return if (input.outputHeight > input.outputWidth && !input.returnAllBbs) {
            // Output taller than wide without all boxes requested: reuse the landscape crop
            getLandscapeBitmap(result, input)
        } else {
            // index 1 for portrait mode
            val outputHeight = if (input.singlePage) input.outputHeight else input.outputHeight * 2
            // Requires at least two boxes in the result for index 1.
            val width = result[1].right - result[1].left
            val height: Int = result[1].bottom - result[1].top
            if (result[1].left + width > input.bmp.width || result[1].top + height > input.bmp.height) {
                Log.e(
                    Logger.tag,
                    "Invalid result: x=" + result[1].left + ", width=" + width + ", y=" + result[1].top + ", height=" + height
                )
                input.bmp
            } else {
                val orgBitmap = Bitmap.createBitmap(
                    input.bmp,
                    result[1].left,
                    result[1].top,
                    width,
                    height
                )
                if (input.resize) {
                    Bitmap.createScaledBitmap(orgBitmap, outputHeight, input.outputWidth, false)
                } else {
                    orgBitmap
                }
            }
        }
    }

    /**
     * Custom On-Error handler for receiving the msg from the AI Framework
     *  @param errorInfo error Info from AIServicesAI
     *  @return Unit
     */
    private fun onError(errorInfo: ErrorInfo) {
        aiCroppingCallback?.onAiCroppingError(errorInfo)
    }

    /**
     * Custom On-Result Handler for receiving the msg from the AI Framework
     * @param result ArrayList of AiCroppingResult
     * If result and model input are present, crops the requested bitmaps,
     * else reports a default blank bitmap
     */
    private fun onResult(result: ArrayList<AiCroppingResult>?) {
        // Copy the field into a local so it can be smart-cast, and so the crop still works after
        // getCroppedBitmaps sets the field to null.
        val modelInput = modelInput
        val startTime = System.currentTimeMillis()
        val bmp = Bitmap.createBitmap(
            DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888
        )
        // Fallback when the result or the stored input is missing: one blank 800x600 bitmap under
        // key 0, which is neither TYPE_PORTRAIT nor TYPE_LANDSCAPE.
        var croppedBmp: Map<Int, Bitmap?> = mapOf(0 to bmp)
        if (result != null && modelInput != null) {
            if (modelInput.returnAllBbs) {
                croppedBmp = getCroppedBitmaps(result, modelInput)
            } else {
                // Only a strictly wider output takes the landscape crop; a square output such as
                // 500x500 goes to the portrait path.
                if (modelInput.outputWidth > modelInput.outputHeight) {
                    val landscapeBmp = getLandscapeBitmap(result, modelInput)
                    croppedBmp = mapOf(TYPE_LANDSCAPE to landscapeBmp)
                } else {
                    val portraitBmp = getPortraitBitmap(result, modelInput)
                    croppedBmp = mapOf(TYPE_PORTRAIT to portraitBmp)
                }
            }
        }
        val endTime = System.currentTimeMillis()
        // Times only the cropping done in onResult, not the service round trip.
        if (Logger.DEBUG) Log.d(Logger.tag, "Total execution time to crop image in callback: " +
                "${(endTime - startTime)}ms")
        aiCroppingCallback?.onAiCroppingResult(result, croppedBmp)
    }

    /**
     * Function to get subscription state
     */
    fun bindToService(
        callback: AiCroppingCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        aiCroppingCallback = callback
        connection.bindToService(UseCase.AI_CROPPING.intent, instantLoad, timeout)
        connectObservable?.dispose()
        // Every bind state goes to the callback passed here. A failure on the state stream is only
        // logged.
        connectObservable = connection.state.subscribe(
            { callback.onBindResult(it) },
            { Log.e(Logger.tag, "Exception on bind state update: ${it.message}") }
        )
    }

    /**
     * Function to get current model status
     */
    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.AI_CROPPING).status
    }

    /**
     * Function to get current model version
     */
    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.AI_CROPPING).version
    }

    /**
     * Function for calling the AI Model
     * Prepares a msg of type AI CROPPING with desired input
     * Sends this msg to the bound AIServicesAI service
     *
     */
    @Throws(RemoteException::class)
    fun runAiCroppingPrediction(input: AiCroppingParams) {
        // onResult reads this stored input, so it must be set before the message is sent. Each
        // reply stores its own request's input again before onResult reads it.
        modelInput = input
        val message = messagePreparing.prepareAiCroppingPredictionMessage(
            input,
            { result ->
                modelInput = input
                onResult(result)
            },
            this::onError,
            context
        )
        // With no binder, the message is dropped and neither callback is called.
        connection.binder?.send(message)
    }

    /**
     * Function to get Un subscription state
     * Deregisters the subscribe callback take place here
     * Disposes the connection state subscription if present
     */
    fun unbindFromService() {
        // The callback is told DISCONNECTED before unbinding, and the state subscription is
        // disposed last.
        aiCroppingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
