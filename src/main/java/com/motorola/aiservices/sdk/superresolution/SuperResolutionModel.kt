/*
 * Gives a client the super resolution use case of the AI service: it binds to the service,
 * forwards connection states to a callback and sends images for processing. bindToService must
 * come first, since it stores the callback and starts the binding whose binder
 * applySuperResolution sends through. Each request carries a reply handler built from the private
 * onResult and onError, which pass results to whichever callback the latest bind stored. Model
 * status and version are read from the data provider on each access.
 */
package com.motorola.aiservices.sdk.superresolution

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.superresolution.callback.SuperResolutionCallback
import com.motorola.aiservices.sdk.superresolution.message.SuperResolutionMessagePreparing

public class SuperResolutionModel(
    private val context: Context,
) {
    private var connectObservable: Disposable? = null
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = SuperResolutionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var superCallback: SuperResolutionCallback? = null

    public val status: AiStatus
        get() = dataProvider.getModelStatus(UseCase.SUPER_RESOLUTION).status

    public val version: String
        get() = dataProvider.getModelVersion(UseCase.SUPER_RESOLUTION).version

    public fun bindToService(callback: SuperResolutionCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        superCallback = callback
        connection.bindToService(UseCase.SUPER_RESOLUTION.intent, instantLoad, timeout)
        val state = connection.state
        // Forwards connection state changes to the callback and logs failures of the state stream
        val observer = LambdaObserver<AIConnectionState>(
            { aiConnectionState: AIConnectionState ->
                callback.onBindResult(aiConnectionState)
            },
            { ex: Throwable ->
                Log.e(Logger.tag, "Exception on bind state update: " + ex.message)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the previous subscription before subscribing again keeps repeated binds from
        // also delivering each state change to the old callback.
        connectObservable?.dispose()
        state.subscribe(observer)
        connectObservable = observer
    }

    public fun unbindFromService() {
        // Clients are told DISCONNECTED directly, before the connection is unbound and the state
        // subscription is dropped.
        superCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    @Throws(RemoteException::class)
    public fun applySuperResolution(input: Bitmap) {
        val message = messagePreparing.prepareSuperResolutionMessage(
            input,
            ::onResult,
            ::onError,
            context,
        )
        // If no binder is available yet, the safe call skips sending, and no callback fires for
        // this request.
        connection.binder?.send(message)
    }

    private fun onError(errorInfo: ErrorInfo) {
        superCallback?.onSuperResolutionError(errorInfo)
    }

    private fun onResult(bitmap: Bitmap?) {
        superCallback?.onSuperResolutionResult(bitmap)
    }
}
