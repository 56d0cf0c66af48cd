package com.motorola.aiservices.sdk.contentobfuscation

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log

import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreasParams
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.contentobfuscation.callback.ContentObfuscationCallback
import com.motorola.aiservices.sdk.contentobfuscation.message.ContentObfuscationMessagePreparing
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * ContentObfuscationModel is responsible for handling content obfuscation operations.
 * It manages the connection to the content obfuscation service, processes content obfuscation requests,
 * and delivers results back through the callback interface.
 *
 * @param context The Android context used for service binding and resource access.
 */
class ContentObfuscationModel(
    private val context: Context
) {

    /**
     * Null until bindToService runs; kept so unbindFromService can act on it.
     */
    private var connectObservable: Disposable? = null

    /**
     * Set by bindToService. Every result handler uses a safe call, so results arriving with no
     * callback set are dropped without notice.
     */
    private var contentObfuscationCallback: ContentObfuscationCallback? = null

    private val connection: AiServiceConnectionMessengerImpl = AiServiceConnectionMessengerImpl(context)

    private val messagePreparing = ContentObfuscationMessagePreparing()

    private val dataProvider: AiServiceDataProvider = AiServiceDataProvider(context)

    /**
     * Applies content obfuscation to the given bitmap image.
     *
     * @param content The Bitmap image to be obfuscated
     * @throws RemoteException if there is a communication error with the service
     */
    @Throws(RemoteException::class)
    fun applyContentObfuscation(content: Bitmap) {
        // Each request builds its own message and reply handler, so the bitmap result is routed to
        // onResult for this call only.
        val messageToSend = messagePreparing.prepareContentObfuscationMessage(
            content = content,
            onResult = ::onResult,
            onError = ::onError,
            context = context
        )

        // getBinder() may be null, for example before binding. Then nothing is sent, no error
        // callback fires, and only a RemoteException from send propagates.
        connection.binder?.send(messageToSend)
    }

    /**
     * Binds to the content obfuscation service with the specified parameters.
     * Sets up callback handlers for connection state changes.
     *
     * @param callback The callback to receive connection state updates
     * @param instantLoad Whether to instantly load the service
     * @param timeout Optional timeout passed to the service connection
     */
    fun bindToService(
        callback: ContentObfuscationCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        // Stored before binding starts, so state updates and replies already have a target.
        this.contentObfuscationCallback = callback

        connection.bindToService(UseCase.CONTENT_OBFUSCATION.intent, instantLoad, timeout)

        // Forwards connection state updates to the callback and logs failures of the state stream
        val stateObserver = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: ${e.message}") },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        // The observer is handed to whatever getState() returns each time this method runs.
        connection.state.subscribe(stateObserver)
        this.connectObservable = stateObserver
    }

    /**
     * Classifies the social network type of the given content.
     * The classification result will be delivered asynchronously through the registered callback.
     *
     * @param content The Bitmap image to be classified
     * @throws RemoteException if there is a communication error with the service
     */
    @Throws(RemoteException::class)
    fun classifySocialNetwork(content: Bitmap) {
        val messageToSend = messagePreparing.prepareSocialClassMessage(
            content = content,
            onResult = ::onDetectSocialNetworkResult,
            onError = ::onError,
            context = context
        )

        connection.binder?.send(messageToSend)
    }

    /**
     * Requests sensitive areas detection for a given image based on the provided parameters.
     * The detection result will be delivered asynchronously through the registered callback.
     *
     * @param content The parameters of the sensitive areas detection
     * @throws RemoteException if there is a communication error with the service
     */
    @Throws(RemoteException::class)
    fun getSensitiveAreas(content: SensitiveAreasParams) {
        // The parameters object is passed as is; the reply goes to onSensitiveAreasResult.
        val messageToSend = messagePreparing.prepareSensitiveAreasMessage(
            content = content,
            onResult = ::onSensitiveAreasResult,
            onError = ::onError,
            context = context
        )

        connection.binder?.send(messageToSend)
    }

    /**
     * Retrieves the current status of the content obfuscation model.
     *
     * @return The current status as an [AiStatus] enum value
     */
    fun getStatus(): AiStatus {
        // Read from the data provider on each call rather than cached here.
        return dataProvider.getModelStatus(UseCase.CONTENT_OBFUSCATION).status
    }

    /**
     * Retrieves the current version of the content obfuscation model.
     *
     * @return The version string of the content obfuscation model
     */
    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.CONTENT_OBFUSCATION).version
    }

    /**
     * Pre-detects bounding boxes for a given image.
     * The pre-detection result will be delivered asynchronously through the registered callback.
     *
     * @param content The Bitmap image to be pre-detected
     * @throws RemoteException if there is a communication error with the service
     */
    @Throws(RemoteException::class)
    fun preDetectBoundingBoxes(content: Bitmap) {
        // Same send path as the other requests, with the reply routed to onPreDetectResult.
        val messageToSend = messagePreparing.preparePreDetectMessage(
            content = content,
            onResult = ::onPreDetectResult,
            onError = ::onError,
            context = context
        )

        connection.binder?.send(messageToSend)
    }

    /**
     * Unbinds from the content obfuscation service and cleans up resources.
     * Notifies the callback of the disconnection state.
     */
    fun unbindFromService() {
        // DISCONNECTED is reported directly, even if no bind ever succeeded. The callback
        // reference is not cleared, so replies still in flight can reach it afterwards.
        contentObfuscationCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    // Callback handlers
    private fun onResult(bitmap: Bitmap?) {
        contentObfuscationCallback?.onContentObfuscationResult(bitmap)
    }

    /**
     * All four request kinds share this error route, so the callback cannot tell from the route
     * which request failed.
     */
    private fun onError(errorInfo: ErrorInfo) {
        contentObfuscationCallback?.onContentObfuscationError(errorInfo)
    }

    private fun onPreDetectResult(detection: SocialNetworkPreDetection?) {
        contentObfuscationCallback?.onPreDetectBoundingBoxesResult(detection)
    }

    private fun onSensitiveAreasResult(areas: SensitiveAreas?) {
        contentObfuscationCallback?.onGetSensitiveAreasResult(areas)
    }

    private fun onDetectSocialNetworkResult(classification: SocialNetworkClassification?) {
        contentObfuscationCallback?.onDetectSocialNetworkResult(classification)
    }
}
