/*
 * Client-side entry point for the shadow removal use case. bindToService stores the callback,
 * starts the binding and forwards each connection state to that callback. applyShadowRemoval then
 * sends a prepared message through connection.binder, and the service's replies return through
 * onResult and onError to the same stored callback. Status and version are read from the data
 * provider each time they are accessed. unbindFromService reports DISCONNECTED first, then
 * releases the binding and the state subscription.
 */
package com.motorola.aiservices.sdk.shadowremoval

import android.content.Context
import android.graphics.Bitmap
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import com.motorola.aiservices.sdk.shadowremoval.callback.ShadowRemovalCallback
import com.motorola.aiservices.sdk.shadowremoval.message.ShadowRemovalMessagePreparing
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers
import io.reactivex.rxjava3.disposables.Disposable

public class ShadowRemovalModel(private val context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = ShadowRemovalMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Set by bindToService and read by the reply callbacks; while it is null, results and errors
     * are dropped.
     */
    private var shadowCallback: ShadowRemovalCallback? = null
    /**
     * Holds the current connection-state subscription so that a rebind or an unbind can dispose
     * it.
     */
    private var connectObservable: Disposable? = null

    public fun applyShadowRemoval(
        image: Bitmap
    ) {
        val message = messagePreparing.prepareShadowRemovalMessage(
            image = image,
            onResult = ::onResult,
            onError = ::onError,
            context = context
        )
        // If binder is null, nothing is sent and neither callback fires for this image.
        connection.binder?.send(message)
    }

    public val status: AiStatus
        get() {
            val useCase = UseCase.SHADOW_REMOVAL
            val defaultStatus = dataProvider.getModelStatus(useCase)
            return defaultStatus.status
        }

    public val version: String
        get() {
            val useCase = UseCase.SHADOW_REMOVAL
            val defaultVersion = dataProvider.getModelVersion(useCase)
            return defaultVersion.version
        }

    public fun bindToService(callback: ShadowRemovalCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        shadowCallback = callback
        connection.bindToService(UseCase.SHADOW_REMOVAL.intent, instantLoad, timeout)
        // Forwards every connection state update to the callback, logging failures of the state stream
        val observer = LambdaObserver<AIConnectionState>({ callback.onBindResult(it) }, { e: Throwable ->
            val TAG = Logger.tag
            SharedHelpers.logError("Exception on bind state update: ", e.message, TAG)
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Any earlier subscription is disposed before subscribing again, so repeated binds do not
        // forward each state twice.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // LambdaObserver is itself a Disposable, so storing it lets unbindFromService cancel the
        // subscription.
        connectObservable = observer
    }

    public fun unbindFromService() {
        // This is reported before unbinding, so the callback receives DISCONNECTED even though the
        // state subscription is disposed just after.
        shadowCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onResult(result: Bitmap?) {
        shadowCallback?.onShadowRemovalResult(result)
    }


    private fun onError(errorInfo: ErrorInfo) {
        shadowCallback?.onShadowRemovalError(errorInfo)
    }

}
