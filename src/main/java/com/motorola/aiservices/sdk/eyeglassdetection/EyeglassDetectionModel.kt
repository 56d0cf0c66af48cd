/*
 * Client for the eyeglass detection service. bindToService stores the callback, binds with the use
 * case's intent and forwards every connection state to onBindResult. applyEyeglassDetection builds
 * a request whose reply handler calls onResult or onError, and these pass the outcome to the
 * stored callback. Requests only go out once the connection has a binder, so binding must come
 * first. Model status and version come from the data provider, not from the service connection.
 */
package com.motorola.aiservices.sdk.eyeglassdetection

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.eyeglassdetection.callback.EyeglassDetectionCallback
import com.motorola.aiservices.sdk.eyeglassdetection.message.EyeglassDetectionMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

class EyeglassDetectionModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = EyeglassDetectionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * This is the single live subscription to connection states: it is replaced on each bind and
     * disposed on unbind.
     */
    private var connectObservable: Disposable? = null
    private var eyeglassDetectionCallback: EyeglassDetectionCallback? = null

    internal fun onError(errorInfo: ErrorInfo) {
        eyeglassDetectionCallback?.onEyeglassDetectionError(errorInfo)
    }

    internal fun onResult(result: Float?) {
        eyeglassDetectionCallback?.onEyeglassDetectionResult(result)
    }

    @Throws(RemoteException::class)
    fun applyEyeglassDetection(param: Bitmap) {
        val message = messagePreparing.prepareEyeglassDetectionMessage(
            param, ::onResult, ::onError, context
        )
        // While the binder is null, before connecting or after unbinding, the message is not sent
        // and neither callback fires.
        connection.binder?.send(message)
    }

    fun bindToService(callback: EyeglassDetectionCallback) {
        eyeglassDetectionCallback = callback
        connection.bindToService(UseCase.EYEGLASS_DETECTION.intent)
        // Disposing the old subscription first stops an earlier callback from still receiving
        // state updates.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
            { state ->
                callback.onBindResult(state)
            },
            { exception ->
                Log.e(Logger.tag, "Exception on bind state update: " + exception.message)
            }
        )
    }

    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.EYEGLASS_DETECTION).status

    fun getVersion(): String = dataProvider.getModelVersion(UseCase.EYEGLASS_DETECTION).version

    fun unbindFromService() {
        // The callback is told directly because the state subscription is disposed right after
        // unbinding.
        eyeglassDetectionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
