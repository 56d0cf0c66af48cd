/*
 * Client wrapper for the people/nature classifier, which binds to the AI service and sends it
 * bitmap classification requests. Connection state changes are forwarded to the callback stored at
 * bind time. Classification replies come back through the private onResult and onError methods to
 * that same callback. bindToService must run before applyPeopleNatureClassifier, because the
 * request is sent only while the connection exposes a binder. Status and version come from the
 * data provider and do not depend on the binding.
 */
package com.motorola.aiservices.sdk.peoplenatureclassifier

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
import com.motorola.aiservices.sdk.peoplenatureclassifier.callback.PeopleNatureClassifierCallback
import com.motorola.aiservices.sdk.peoplenatureclassifier.message.PeopleNatureClassifierMessagePreparing
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

class PeopleNatureClassifierModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = PeopleNatureClassifierMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)

    /**
     * Holds the state subscription so that it can be disposed on a rebind or on unbind.
     */
    private var connectObservable: Disposable? = null

    /**
     * Set by bindToService, and replies that arrive while it is null are silently dropped.
     */
    private var peopleNatureClassifierCallback: PeopleNatureClassifierCallback? = null

    fun bindToService(
        callback: PeopleNatureClassifierCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        this.peopleNatureClassifierCallback = callback
        connection.bindToService(UseCase.PEOPLE_NATURE_CLASSIFIER.intent, instantLoad, timeout)
        // Observe connection state changes and forward them to the callback
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { throwable: Throwable ->
                Log.e(Logger.tag, "Exception on bind state update: ${throwable.message}")
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Disposing the earlier observer first means that repeated binds do not keep reporting
        // states to a previous callback.
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    @Throws(RemoteException::class)
    fun applyPeopleNatureClassifier(content: Bitmap) {
        // The lambdas call the model's methods rather than capturing the callback, so replies go
        // to whichever callback is stored when they arrive.
        val message = messagePreparing.preparePeopleNatureClassifierMessage(
            content, { type, confidence -> onResult(type, confidence) },
            { error -> onError(error) },
            context
        )
        // If no binder is connected, nothing is sent and no callback fires, while a failed send
        // throws RemoteException to the caller.
        connection.binder?.send(message)
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.PEOPLE_NATURE_CLASSIFIER).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.PEOPLE_NATURE_CLASSIFIER).version
    }

    fun unbindFromService() {
        // DISCONNECTED is reported before unbinding, and the callback stays stored, so late
        // replies can still reach it.
        peopleNatureClassifierCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onResult(type: String?, confidence: Float?) {
        peopleNatureClassifierCallback?.onPeopleNatureClassifierResult(type, confidence)
    }

    private fun onError(errorInfo: ErrorInfo) {
        peopleNatureClassifierCallback?.onPeopleNatureClassifierError(errorInfo)
    }
}
