/*
 * Gives callers a content-filter client. bindToService starts the binding and forwards each
 * connection state to the callback. runContentFilterClassification sends a prepared request
 * through the connection's Messenger, and replies come back through onResult or onError, which
 * pass them to the stored callback. getStatus and getVersion ask a data provider rather than the
 * bound service. bindToService must run before classification, or the send is skipped.
 */
package com.motorola.aiservices.sdk.contentfilter

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.contentfilter.callback.ContentFilterCallback
import com.motorola.aiservices.sdk.contentfilter.message.ContentFilterMessagePreparing
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class ContentFilterModel(private val context: Context) {
    private val connection: AiServiceConnectionMessengerImpl =
        AiServiceConnectionMessengerImpl(context)
    private val messagePreparing: ContentFilterMessagePreparing =
        ContentFilterMessagePreparing()
    private var contentFilterCallback: ContentFilterCallback? = null
    private val dataProvider: AiServiceDataProvider =
        AiServiceDataProvider(context)
    /**
     * Holds the state subscription so that a rebind or an unbind can dispose it and stop older
     * callbacks.
     */
    private var connectObservable: Disposable? = null


    private fun onError(errorInfo: ErrorInfo) {
        contentFilterCallback?.onContentFilterError(errorInfo)
    }

    private fun onResult(result: ContentFilterResult) {
        contentFilterCallback?.onContentFilterResult(result)
    }

    fun bindToService(callback: ContentFilterCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        this.contentFilterCallback = callback
        // Disposing first keeps repeated bindToService calls from leaving several subscriptions
        // that would all report each state.
        connectObservable?.dispose()
        connection.bindToService(UseCase.CONTENT_FILTER.intent, instantLoad, timeout)
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { e: Throwable -> Log.e(Logger.tag, "Exception on bind state update: ${e.message}") },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Because state is a BehaviorSubject, the callback gets the current value at once; for
        // example, it gets ERROR if the bind request just failed, or UNKNOWN on a first successful
        // request.
        connection.state.subscribe(observer)
        connectObservable = observer
    }

    fun getStatus(): AiStatus {
        return dataProvider.getModelStatus(UseCase.CONTENT_FILTER).status
    }

    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.CONTENT_FILTER).version
    }

    @Throws(RemoteException::class)
    fun runContentFilterClassification(content: String, chunkSize: Int) {
        val msg = messagePreparing.prepareContentFilterClassificationMessage(
            content,
            chunkSize,
            this::onResult,
            this::onError,
            context
        )
        // A null binder means the service is not connected yet, and the request is dropped without
        // any error; a RemoteException from send propagates to the caller.
        connection.binder?.send(msg)
    }

    fun unbindFromService() {
        // The callback gets DISCONNECTED before the subscription is disposed, so when a bind was
        // held, the UNKNOWN pushed during the unbind reaches it too.
        contentFilterCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
