package com.motorola.aiservices.sdk.sketch

import Z7.b_2
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.sketch.model.SketchParams
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.sketch.callback.SketchCallback
import com.motorola.aiservices.sdk.sketch.message.SketchMessagePreparing

class SketchModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = SketchMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var connectObservable: b_2? = null
    private var sketchCallback: SketchCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        sketchCallback?.onSketchError(errorInfo)
    }

    private fun onResult(result: SketchResult?) {
        sketchCallback?.onSketchResult(result)
    }

    @Throws(RemoteException::class)
    fun applySketch(content: SketchParams) {
        // Each call builds a new message with its own reply handler that feeds onResult and
        // onError.
        val message = messagePreparing.prepareSketchMessage(content, ::onResult, ::onError, context)
        // When getBinder() gives null, the message is dropped and neither callback is called.
        connection.getBinder()?.send(message)
    }

    fun bindToService(callback: SketchCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        // Stored before binding so that results, errors and the DISCONNECTED notice reach this
        // callback.
        sketchCallback = callback
        connection.bindToService(
            UseCase.SKETCH.getIntent(),
            instantLoad,
            timeout
        )
        val state = connection.getState()
        // Forwards every connection state change to the callback and logs stream failures
        val observer = e8.a_2(
            { newState: AIConnectionState -> callback.onSketchBindResult(newState) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + e.message) }
        )
        state.Q(observer)
        // Kept so unbindFromService can release the observer.
        connectObservable = observer
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.SKETCH).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.SKETCH).version
    }

    fun unbindFromService() {
        // The callback is told DISCONNECTED directly here, because the state observer is released
        // two lines below.
        sketchCallback?.onSketchBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.a()
    }
}
