/*
 * Wraps a messenger-based connection to the face detection service behind a bind, request and
 * unbind API. bindToService stores the callback, starts binding and subscribes to connection
 * state, passing each state to the callback's onBindResult. applyFaceDetection packs a bitmap into
 * a message whose reply handler sends results and errors back through the stored callback. Status
 * and version are read from a data provider, not over the connection.
 */
package com.motorola.aiservices.sdk.facedetection

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.facedetection.callback.FaceDetectionCallback
import com.motorola.aiservices.sdk.facedetection.message.FaceDetectionMessagePreparing
import com.motorola.aiservices.sdk.facedetection.model.MlFaceDetectionResult
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

class FaceDetectionModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = FaceDetectionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * This is set only by bindToService, so results or errors that arrive while it is null are
     * dropped by the null-safe calls.
     */
    private var faceDetectionCallback: FaceDetectionCallback? = null
    private var connectObservable: Disposable? = null

    private fun onResult(result: MlFaceDetectionResult) {
        faceDetectionCallback?.onFaceDetectionResult(result)
    }

    private fun onError(errorInfo: ErrorInfo) {
        faceDetectionCallback?.onFaceDetectionError(errorInfo)
    }


    @Throws(RemoteException::class)
    fun applyFaceDetection(param: Bitmap) {
        val message = messagePreparing.prepareMessage(param, ::onResult, ::onError, context)
        // If the connection has no binder yet, the safe call skips the send and nothing is
        // reported to the callback.
        connection.binder?.send(message)
    }

    fun bindToService(callback: FaceDetectionCallback) {
        faceDetectionCallback = callback
        connection.bindToService(UseCase.FACE_DETECTION.intent)
        val observer = LambdaObserver<AIConnectionState>({ value: AIConnectionState ->
            callback.onBindResult(value)
        }, { e: Throwable -> SharedHelpers.logError("Exception on bind state update: ", e.message, Logger.tag) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // The previous subscription is disposed first, so repeated binds don't keep delivering
        // states to an older callback.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    val status: AiStatus
        get() {
            return dataProvider.getModelStatus(UseCase.FACE_DETECTION).status
        }

    val version: String
        get() {
            return dataProvider.getModelVersion(UseCase.FACE_DETECTION).version
        }

    fun unbindFromService() {
        // The callback is told DISCONNECTED here, before unbinding, and the state subscription is
        // disposed afterwards.
        faceDetectionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
