package com.motorola.aiservices.sdk.fashionstyletransfer

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.DeadObjectException
import android.util.Log
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferParams
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferResult
import com.motorola.aiservices.sdk.AiServicesResources as R
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.fashionstyletransfer.callback.FashionStyleTransferCallback
import com.motorola.aiservices.sdk.fashionstyletransfer.message.FashionStyleTransferMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

/**
 * Handles the connection to service and its messages sending and receiving, provides corresponding results
 * @param context
 * The Context of the caller
 */
class FashionStyleTransferModel(private val context: Context) {

    /**
     * Null until bindToService runs. Until then all results and errors are discarded.
     */
    private var fashionStyleTransferCallback: FashionStyleTransferCallback? = null
    private var connectObservable: Disposable? = null
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = FashionStyleTransferMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * Bind to the service and forward connection state updates to the callback
     * @param callback - to receive updates about binding
     * @param instantLoad - passed to the connection when binding
     * @param timeout - optional timeout passed to the connection when binding
     */
    fun bindToService(callback: FashionStyleTransferCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        // Stored before binding so that state updates, results and errors all reach the same
        // callback.
        fashionStyleTransferCallback = callback
        connection.bindToService(UseCase.FASHION_STYLE_TRANSFER.intent, instantLoad, timeout)
        connectObservable?.dispose()
        // A failure in the state stream is only logged. The callback never receives it as a bind
        // result.
        connectObservable = connection.state.subscribe(
                { connectionState ->
                    callback.onBindResult(connectionState)
                },{
                    Log.e(Logger.tag, "Exception on bind state update: ${it.message}")
                })
    }

    /**
     * To get status of Fashion Style Transfer model
     */
    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.FASHION_STYLE_TRANSFER).status

    /**
     * Unbind from service
     */
    fun unbindFromService() {
        // DISCONNECTED is reported before the unbind call. The callback stays set, so results
        // arriving later are still delivered.
        fashionStyleTransferCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Finds patches in the content image, results are delivered to the callback
     * @param content - content image
     */
    fun findPatches(content: Bitmap) {
        // The content image goes in the first params slot. The other requests put their image in
        // the second slot.
        val message = messagePreparing.prepareFindPatchesMessage(
            FashionStyleTransferParams(content, null, null),
            ::onFindPatchesResult,
            ::onError,
            context
        )
        // If the service is not bound yet, the binder is null and the request is dropped without
        // any callback.
        connection.binder?.send(message)
    }

    /**
     * A null result gives the callback null for both the list and the colors.
     */
    private fun onFindPatchesResult(result: FashionStyleTransferResult?) {
        fashionStyleTransferCallback?.onFindPatchesResult(result?.matList, result?.colorList)
    }

    /**
     * Create new images based on the given image, using the OpenCV approach.
     * @param mat - input image
     */
    fun approachOpenCV(mat: Bitmap) {
        val message = messagePreparing.prepareApproachOpenCVMessage(
                FashionStyleTransferParams(null, mat, null),
                ::onApproachOpenCVResult,
                ::onError,
                context
        )
        connection.binder?.send(message)
    }

    /**
     * Create new images based on the given image, using the generative approach.
     * @param mat - input image
     * @param mutableList - list of integers sent along with the image
     */
    fun approachGenerative(mat: Bitmap, mutableList: List<Int>) {
        // The generative request is the only one that fills the third params slot, with the
        // integer list.
        val message = messagePreparing.prepareApproachGenerativeMessage(
                FashionStyleTransferParams(null, mat, mutableList),
                ::onApproachGenerativeResult,
                ::onError,
                context
        )
        connection.binder?.send(message)
    }

    /**
     * Create new images based on the given image, using the oil painting approach.
     * @param mat - input image
     */
    fun approachOilPainting(mat: Bitmap) {
        val message = messagePreparing.prepareApproachOilPaintingMessage(
                FashionStyleTransferParams(null, mat, null),
                ::onApproachOilPaintingResult,
                ::onError,
                context
        )
        connection.binder?.send(message)
    }

    /**
     * Run all approaches to create style transfer images.
     * This function should be triggered when you want to run all approaches serially by initializing only one function call.
     *
     * @param bmp - input image
     */
    fun runAll(bmp: Bitmap) {
        val message = messagePreparing.prepareRunAllMessage(
            FashionStyleTransferParams(null, bmp, null),
            ::onRunAllResult,
            ::onError,
            context
        )
        // Only this request turns a dead service process into an UNKNOWN_ERROR callback. The other
        // requests let DeadObjectException reach the caller.
        try {
            connection.binder?.send(message)
        } catch (e: DeadObjectException) {
            android.util.Log.e(Logger.tag, "DeadObjectException during message sending: ${e.message}")
            onError(ErrorInfo(ErrorCode.UNKNOWN_ERROR, context.getString(R.string.unknown_error)))
        }
    }

    /**
     * A null result is passed on as a null image instead of an error.
     */
    private fun onApproachOilPaintingResult(result: FashionStyleTransferResult?) {
        fashionStyleTransferCallback?.onApproachOilPaintingResult(result?.mat)
    }

    private fun onApproachOpenCVResult(result: FashionStyleTransferResult?) {
        fashionStyleTransferCallback?.onApproachOpenCVResult(result?.mat)
    }

    private fun onApproachGenerativeResult(result: FashionStyleTransferResult?) {
        fashionStyleTransferCallback?.onApproachGenerativeResult(result?.mat)
    }

    private fun onRunAllResult(result: FashionStyleTransferResult?) {
        val matList = result?.matList

        // No images yet: the first color entry carries the progress value
        if (matList == null) {
            fashionStyleTransferCallback?.onProgressUpdated(result?.colorList?.get(0))
        }else if (matList.size >= 1) {
            fashionStyleTransferCallback?.onRunAllResult(matList)
        }else{
            fashionStyleTransferCallback?.onFashionStyleTransferError(
                ErrorInfo(ErrorCode.EXECUTION_FAILED, "Couldn't generate images based on the input.")
            )
        }
    }

    /**
     * Errors from every request type end up in this single callback method.
     */
    private fun onError(errorInfo: ErrorInfo) {
        fashionStyleTransferCallback?.onFashionStyleTransferError(errorInfo)
    }

    private companion object {
        const val ONE = 1
    }
}
