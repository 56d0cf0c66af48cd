/*
 * Wraps a messenger-based service connection for object detection. bindToService stores the
 * callback, starts the bind and forwards each connection state to that callback.
 * applyObjectDetection then sends a request message whose reply handler routes results and errors
 * back through the stored callback, so results and errors reach whichever callback the latest bind
 * set. Status and version are read from a separate data provider rather than through the
 * connection.
 */
package com.motorola.aiservices.sdk.objectdetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.objectdetection.callback.ObjectDetectionCallback
import com.motorola.aiservices.sdk.objectdetection.message.ObjectDetectionMessagePreparing
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable

class ObjectDetectionModel(
    private val context: Context
) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = ObjectDetectionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Read only when a reply arrives, via onResult and onError; while it is still null before the
     * first bind, replies are dropped.
     */
    private var objectDetectionCallback: ObjectDetectionCallback? = null

    /**
     * Subscription to connection state changes, replaced on each bind and disposed on unbind.
     */
    private var connectObservable: Disposable? = null

    private fun onResult(result: List<Rect>?) {
        objectDetectionCallback?.onObjectDetectionResult(result)
    }

    private fun onError(errorInfo: ErrorInfo) {
        objectDetectionCallback?.onObjectDetectionError(errorInfo)
    }

    @Throws(RemoteException::class)
    fun applyObjectDetection(content: Bitmap) {
        val msg = messagePreparing.prepareObjectDetectionMessage(
            content, ::onResult, ::onError, context
        )

        // When binder is null, for example before the bind completes, nothing is sent and no
        // result or error callback ever fires for this bitmap.
        connection.binder?.send(msg)
    }

    /**
     * Bind to the object detection service.
     *
     * @param callback Callback receiving the bind state, results and errors.
     * @param instantLoad Passed on to the service connection's bind request.
     * @param timeout Optional timeout passed on to the service connection's bind request.
     */
    fun bindToService(
        callback: ObjectDetectionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        objectDetectionCallback = callback

        connection.bindToService(
            UseCase.OBJECT_DETECTION.intent,
            instantLoad,
            timeout
        )

        // Disposing the earlier subscription first keeps repeated binds from delivering each state
        // update to an older callback as well.
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe(
            {
                callback.onObjectDetectionBindResult(it)
            },
            {
                Log.e(Logger.tag, "Exception on bind state update: ${it.message}")
            }
        )
    }

    fun unbindFromService() {
        // The callback is told DISCONNECTED directly, before the connection is torn down and the
        // state subscription disposed.
        objectDetectionCallback?.onObjectDetectionBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()

        connectObservable?.dispose()
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.OBJECT_DETECTION).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.OBJECT_DETECTION).version
    }
}
