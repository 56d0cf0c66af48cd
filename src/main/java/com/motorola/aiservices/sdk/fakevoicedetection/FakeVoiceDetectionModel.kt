/*
 * Client for the fake-voice detection service. bindToService starts the connection and forwards
 * each connection state to the caller's callback. applyFakeVoiceDetection then grants the service
 * read access to an audio URI and sends it in a message; the reply comes back through onResult or
 * onError to that same callback. The callback and state subscription are shared fields, so
 * bindToService must run before requests for replies to be delivered, and a later bind replaces
 * both.
 */
package com.motorola.aiservices.sdk.fakevoicedetection

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import android.util.Log

import androidx.core.content.FileProvider

import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.fakevoicedetection.callback.FakeVoiceDetectionCallback
import com.motorola.aiservices.sdk.fakevoicedetection.message.FakeVoiceDetectionMessagePreparing
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

import java.io.File

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class FakeVoiceDetectionModel(context: Context) {
    private val connection = AiServiceConnectionMessengerImpl(context)

    private val messagePreparing = FakeVoiceDetectionMessagePreparing()

    private val dataProvider = AiServiceDataProvider(context)

    // Evaluated on every access, so the current product decides the authority
    private val authority: String
        get() = if (ProductChecker.isFcntApp()) "com.fcnt.aiservices" else "com.motorola.aiservices"

    /**
     * Grants read access on an existing URI to the package named by authority and returns the same
     * URI unchanged.
     */
    private fun createUriWithReadPermission(uri: Uri, context: Context): Uri {
        context.grantUriPermission(
            authority,
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri
    }

    /**
     * Wraps the file in a content URI with FileProvider, using the app's package name as the
     * provider authority. The host app must declare such a provider covering the file's directory,
     * or getUriForFile throws.
     */
    private fun createUriWithReadPermission(file: File, context: Context): Uri {
        val uri = FileProvider.getUriForFile(context, context.packageName, file)
        context.grantUriPermission(authority, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }

    @Throws(RemoteException::class)
    fun applyFakeVoiceDetection(file: File, context: Context) {
        // While the binder is still null, the message is dropped silently and neither callback
        // fires.
        connection.binder?.send(
            messagePreparing.prepareFakeVoiceMessage(
                createUriWithReadPermission(file, context).toString(),
                ::onResult,
                ::onError,
                context
            )
        )
    }

    @Throws(RemoteException::class)
    fun applyFakeVoiceDetection(fileUri: Uri, context: Context) {
        connection.binder?.send(
            messagePreparing.prepareFakeVoiceMessage(
                createUriWithReadPermission(fileUri, context).toString(),
                ::onResult,
                ::onError,
                context
            )
        )
    }

    /**
     * Set by bindToService and never cleared, so replies that arrive after unbind still reach the
     * last callback.
     */
    private var fakeVoiceDetectionCallback: FakeVoiceDetectionCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        fakeVoiceDetectionCallback?.onFakeVoiceDetectionError(errorInfo)
    }

    private fun onResult(fakeVoiceDetectionResult: FakeVoiceDetectionResult?) {
        fakeVoiceDetectionCallback?.onFakeVoiceDetectionResult(fakeVoiceDetectionResult)
    }

    private var connectObservable: Disposable? = null

    fun bindToService(
        callback: FakeVoiceDetectionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        this.fakeVoiceDetectionCallback = callback
        connection.bindToService(UseCase.FAKE_VOICE_DETECTION.intent, instantLoad, timeout)
        val state = connection.state
        // Errors on the state stream are only logged and never reach the callback.
        val observer = LambdaObserver<AIConnectionState>(
            { connectionState: AIConnectionState -> callback.onBindResult(connectionState) },
            { error: Throwable ->
                Log.e(Logger.tag, "Exception on bind state update: " + error.message)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the previous subscription first stops an earlier bind's callback from getting
        // further state updates.
        connectObservable?.dispose()
        state.subscribe(observer)
        // The LambdaObserver is itself the Disposable, so keeping it lets unbind and the next bind
        // cancel this subscription.
        connectObservable = observer
    }

    /**
     * Read fresh from the data provider on every access.
     */
    val status: AiStatus get() = dataProvider.getModelStatus(UseCase.FAKE_VOICE_DETECTION).status

    fun unbindFromService() {
        // The caller is told DISCONNECTED directly, before the unbind, rather than through the
        // state stream, which is disposed afterwards.
        fakeVoiceDetectionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private companion object {
        @Deprecated("")
        const val AUTHORITY = "com.motorola.aiservices"

        @Deprecated("")
        const val AUTHORITY_FCNT = "com.fcnt.aiservices"
    }
}
