package com.motorola.aiservices.sdk.phishing

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.util.Log
import com.motorola.aiservices.controller.phishing.model.PhishingParams
import com.motorola.aiservices.controller.phishing.model.PhishingResult
import com.motorola.aiservices.core.exception.handleDeadObjectException
import com.motorola.aiservices.sdk.AiServicesResources as R
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.phishing.callback.PhishingCallback
import com.motorola.aiservices.sdk.phishing.message.PhishingMessagePreparing
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

/**
 * Register to prediction results for the phishing model.
 */
class PhishingModel constructor(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = PhishingMessagePreparing()
    private var phishingCallback: PhishingCallback? = null
    private val dataProvider = AiServiceDataProvider(context)
    private var connectObservable: Disposable? = null

    /**
     * A null result is forwarded as a null verdict, not an error.
     */
    private fun onResult(result: PhishingResult?) {
        phishingCallback?.onPhishingResult(result?.isSafe)
    }

    private fun onWhitelistResult(result: PhishingResult?) {
        phishingCallback?.onPhishingWhitelistResult(result?.whitelist)
    }

    private fun onError(errorInfo: ErrorInfo) {
        phishingCallback?.onPhishingError(errorInfo)
    }

    /**
     * The code marks the service as killed while the text stays the generic unknown-error string.
     */
    private fun serviceKilledErrorInfo() = ErrorInfo(
        ErrorCode.SERVICE_KILLED,
        context.getString(R.string.unknown_error)
    )


    /**
     * Bind the model to the AI service.
     * Connection state updates are reported through [PhishingCallback.onBindResult].
     *
     * @param callback callback for the phishing events
     * @param instantLoad whether to load the model immediately. Default is false.
     * @param timeout timeout for the binding process. Default is null.
     */
    fun bindToService(
        callback: PhishingCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // Stored before binding so replies and errors from any later request reach this callback;
        // binding again replaces it.
        this.phishingCallback = callback
        connection.bindToService(UseCase.PHISHING.intent, instantLoad, timeout)
        connectObservable?.dispose()
        connectObservable = connection.state.subscribe({
            callback.onBindResult(it)
        }, {
            // A failure in the state stream is only logged; the callback gets no onBindResult for
            // it.
            Log.e(Logger.tag, "Exception on bind state update: " + it.message)
        })
    }

    /**
     * Get the current status for the model.
     */
    fun getStatus() = dataProvider.getModelStatus(UseCase.PHISHING).status

    /**
     * Get the current version of the model
     */
    fun getVersion() = dataProvider.getModelVersion(UseCase.PHISHING).version

    /****** Whitelist API ******/

    /**
     * Get all the whitelist entries for the phishing model.
     */
    fun getWhitelist() {
        // Neither url nor entries set: the request asks for the whole whitelist.
        val content = PhishingParams(null, null)
        val message = messagePreparing.prepareGetWhitelistMessage(
            content,
            this::onWhitelistResult,
            this::onError,
            context
        )
        // With no live binding the binder is null and the message is dropped with no callback; a
        // failure handled by handleDeadObjectException reaches onPhishingError as SERVICE_KILLED.
        handleDeadObjectException(
            action = {
                connection.binder?.send(message)
            },
            onError = {
                onError(serviceKilledErrorInfo())
            }
        )
    }

    /**
     * Add new entries to the phishing whitelist.
     */
    fun putInWhitelist(data: List<String>) {
        // Only the entry list is set; the reply arrives via onPhishingWhitelistResult, like a get.
        val content = PhishingParams(null, data)
        val message = messagePreparing.preparePutInWhitelistMessage(
            content,
            this::onWhitelistResult,
            this::onError,
            context
        )
        handleDeadObjectException(
            action = {
                connection.binder?.send(message)
            },
            onError = {
                onError(serviceKilledErrorInfo())
            }
        )
    }

    /**
     * Remove entries from the phishing whitelist.
     */
    fun removeFromWhitelist(data: List<String>) {
        // Url stays null; the reply comes through onPhishingWhitelistResult.
        val content = PhishingParams(null, data)
        val message = messagePreparing.prepareRemoveFromWhitelistMessage(
            content,
            this::onWhitelistResult,
            this::onError,
            context
        )
        handleDeadObjectException(
            action = {
                connection.binder?.send(message)
            },
            onError = {
                onError(serviceKilledErrorInfo())
            }
        )
    }

    /***** Predict API *****/

    /**
     * Run phishing model prediction on the given [url].
     * The results will be returned via the [PhishingCallback.onPhishingResult]
     */
    fun runPhishingPrediction(url: String) {
        // Only url is set; the verdict reaches onPhishingResult as isSafe.
        val content = PhishingParams(url, null)
        val message = messagePreparing.preparePhishingPredictionMessage(
            content,
            this::onResult,
            this::onError,
            context
        )
        handleDeadObjectException(
            action = {
                connection.binder?.send(message)
            },
            onError = {
                onError(serviceKilledErrorInfo())
            }
        )
    }

    /**
     * Disconnect the model from the AI service, reporting
     * [AIConnectionState.DISCONNECTED] to the callback.
     */
    fun unbindFromService() {
        // Reported before unbinding; nothing is reported if bindToService never ran. The callback
        // is kept, so replies already in flight still reach it.
        phishingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }
}
