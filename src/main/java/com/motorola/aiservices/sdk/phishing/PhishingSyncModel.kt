/*
 * Binds to the AI service over AIDL and forwards each connection state change to a
 * PhishingSyncCallback. It then answers URL checks synchronously through the bound binder, and
 * reads model status and version through AiServiceDataProvider. bindToService must run first: it
 * stores the callback, starts the binding and subscribes to the connection state. checkUrl only
 * reaches the service while the binder exists and the state is CONNECTED. unbindFromService
 * reports DISCONNECTED, releases the binding and disposes the state subscription.
 */
package com.motorola.aiservices.sdk.phishing

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.IMotAIService
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AIServiceConnectionAidlImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.phishing.callback.PhishingSyncCallback
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

internal class PhishingSyncModel(context: Context) {

    private val connection: AIServiceConnectionAidlImpl = AIServiceConnectionAidlImpl(context)
    private val dataProvider = AiServiceDataProvider(context)

    private var phishingCallback: PhishingSyncCallback? = null
    private var connectObservable: Disposable? = null

    fun bindToService(callback: PhishingSyncCallback) {
        this.phishingCallback = callback

        // The binding is started before the state subscription below, and the observer reports the
        // states that follow.
        connection.bindToService(IMotAIService::class.java.name, false, null)

        // The observer itself is kept so the subscription can be disposed on unbind
        val stateObserver = LambdaObserver<AIConnectionState>(
            { connectionState: AIConnectionState -> callback.onBindResult(connectionState) },
            { error: Throwable ->
                Log.e(Logger.tag, "Phishing Sync binding failed with error - $error")
                // A stream error is reported to the callback as ERROR, and no further states are
                // delivered on this subscription.
                callback.onBindResult(AIConnectionState.ERROR)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposes any subscription from an earlier bind, so a repeated bindToService doesn't
        // deliver states to two observers at once.
        connectObservable?.dispose()
        connection
            .state
            .subscribe(stateObserver)
        // The observer is kept so unbindFromService can dispose it.
        connectObservable = stateObserver
    }

    fun unbindFromService() {
        // DISCONNECTED is reported directly rather than waiting for the state stream, and nothing
        // is reported if bindToService was never called.
        phishingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    @Throws(RemoteException::class)
    fun checkUrl(url: String): Boolean {
        // Both conditions must hold. Without them the method logs and returns true without
        // contacting the service.
        return if (connection.binder != null && connection.state.getValue() == AIConnectionState.CONNECTED) {
            // Returns true if the binder became null after the check above, and a RemoteException
            // from the remote call propagates to the caller.
            connection.binder?.checkUrl(url) ?: true
        } else {
            Log.e(Logger.tag, "Cannot check URL: $url. App is not bounded to the Phishing Detector Service.")
            true
        }
    }

    /**
     * Reads the status of the model.
     */
    fun getStatus(): AiStatus = dataProvider.getModelStatus(UseCase.PHISHING).status

    /**
     * Reads the version of the model.
     */
    fun getVersion(): String = dataProvider.getModelVersion(UseCase.PHISHING).version
}
