package com.motorola.aiservices.sdk.scene

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.system.ErrnoException
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.scene.callback.SceneDetectionCallback
import com.motorola.aiservices.sdk.scene.message.SceneDetectionMessagePreparing
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

/**
 * Public facing interface to use Scene Detection model.
 *
 * @property context The Android application context.
 */
class SceneDetectionModel(private val context: Context) {
    //  AI service bond
    private val connection = AiServiceConnectionMessengerImpl(context)
    // binding state updates as rxjava
    private var connectObservable : Disposable? = null
    // model internal messages
    private val messagePreparing = SceneDetectionMessagePreparing()
    // callback for binding state, results and errors
    private var sceneCallback : SceneDetectionCallback? = null
    // data provider
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * This method binds to the AI service for the SCENE DETECTION model.
     *
     * @param [callback]: Callback to receive Binding as well as inferred Scene Class and Score
     * @param [instantLoad]: Passed on to the service binding
     * @param [timeout]: Passed on to the service binding
     */
    fun bindToService(callback: SceneDetectionCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        // set the latest callback
        sceneCallback = callback
        // connect to service sending
        connection.bindToService(UseCase.SCENE_DETECTION.intent, instantLoad, timeout)
        // subscribe to current connection state
        connectObservable?.dispose()
        connectObservable =
            connection.state.subscribe(
            { binding ->
                callback.onBindResult(binding)
            },
            { e ->
                SharedHelpers.logError("Exception on bind state update: ", e.message, Logger.tag)
            }
        )
    }

    /**
     * This method unbinds the App from AI service for the SCENE DETECTION model.
     */
    fun unbindFromService() {
        // The stored callback is told DISCONNECTED before the service is unbound. If bindToService
        // was never called, sceneCallback is null and no notification goes out.
        sceneCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * This method provide the version of the SCENE DETECTION model.
     *
     * @return String with version
     */
    fun getVersion(): String =
        dataProvider.getModelVersion(UseCase.SCENE_DETECTION).version

    /**
     * This method provide the status of the SCENE DETECTION model.
     *
     * @return [AiStatus] of the request model
     */
    fun getStatus(): AiStatus =
        dataProvider.getModelStatus(UseCase.SCENE_DETECTION).status

    /**
     * This method sends the image to the AI service; the scene classification and score are delivered to the callback.
     *
     * @param [image]: Bitmap of the input image
     */
    @Throws(RemoteException::class, ErrnoException::class)
    fun applySceneDetection(image: Bitmap) {
        // If the connection has no binder yet, no message is built or sent and neither callback
        // fires for this image.
        val binder = connection.binder ?: return
        // Each call builds a new message with its own response handler. That handler calls
        // onResult and onError, which read sceneCallback when a reply arrives, so a later
        // bindToService with a new callback also receives replies to earlier requests.
        val message = messagePreparing.prepareSceneDetectionMessage(
            image,
            ::onResult,
            ::onError,
            context
        )
        binder.send(message)
    }

    /**
     * This method propagate the Scene Analysis Result to the callback
     *
     * @param [classification]: Result Scene Class string
     * @param [confidence]: Confidence score of the Class
     */
    private fun onResult(classification: String?, confidence: Float?) {
        // If no callback has been set, the result is dropped.
        sceneCallback?.onSceneDetectionResult(classification, confidence)
    }


    /**
     * This method propagate the Scene Analysis Error to the callback
     *
     * @param [errorInfo]: Info of the scene calculation error
     */
    private fun onError(errorInfo: ErrorInfo) {
        // If no callback has been set, the error is dropped.
        sceneCallback?.onSceneDetectionError(errorInfo)
    }
}
