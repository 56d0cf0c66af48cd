/*
 * Runs the app recommendation use case over a Messenger-based service connection. bindToService
 * stores the callback, starts binding and subscribes to connection state so that each state change
 * reaches onBindResult. Each request method builds a Message whose reply lambdas send results,
 * errors or training outcomes back to the stored callback, then sends it through the connection's
 * current binder. Requests sent before the binder exists are dropped without any callback.
 * unbindFromService reports DISCONNECTED, unbinds and ends the state subscription, while status
 * and version are read separately through the data provider.
 */
package com.motorola.aiservices.sdk.apprecommendation

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.os.RemoteException
import android.util.Log

import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingData
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingResult
import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.sdk.apprecommendation.callback.AppRecommendationCallback
import com.motorola.aiservices.sdk.apprecommendation.message.AppRecommendationMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Model for App Recommendation use case.
 */
class AppRecommendationModel(
    private val context: Context,
) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = AppRecommendationMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Holds the current state subscription so that a later bind or unbind can dispose it.
     */
    private var connectObservable: Disposable? = null
    /**
     * Set by bindToService; while it is null, results, errors and training outcomes are discarded.
     */
    private var appRecommendationCallback: AppRecommendationCallback? = null

    private fun onError(errorInfo: ErrorInfo) {
        this.appRecommendationCallback?.onAppRecommendationError(errorInfo)
    }

    private fun onResult(result: ArrayList<PackageOccurrences>, typeOfSuggestions: Int) {
        this.appRecommendationCallback?.onAppRecommendationResult(result, typeOfSuggestions)
    }

    /**
     * Logs only when Logger.DEBUG is set.
     */
    private fun onTrainingResult(result: AppRecommendationTrainingResult) {
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "onTrainingResult")
        }
        // Only the saved flag of the training result reaches the callback.
        this.appRecommendationCallback?.onTrainingResult(result.saved)
    }

    @Throws(RemoteException::class)
    fun applyAppRecommendation(
        day: Int, period: Int,
        bluetooth: Boolean = false, headset: Boolean = false,
        battery: Int = 100
    ) {
        // Omitted context values default to no bluetooth, no headset and a battery level of 100.
        val message = messagePreparing.prepareMessage(
            day, period, bluetooth, headset, battery,
            { result, typeOfSuggestions -> onResult(result, typeOfSuggestions) },
            { errorInfo -> onError(errorInfo) },
            context
        )
        // The null-safe call means nothing is sent, and no callback fires, if the service is not
        // yet bound.
        connection.binder?.send(message)
    }

    /**
     * Init use case and binds to AiServices for AI functionality.
     * @param callback callback to listen for connection status and AI results.
     * @param instantLoad should be true to load model and false to not load.
     */
    fun bindToService(
        callback: AppRecommendationCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null
    ) {
        this.appRecommendationCallback = callback

        connection.bindToService(
            UseCase.APP_RECOMMENDATION.intent,
            instantLoad,
            timeout
        )

        // The observer passes state values to the callback given to this call, not to the stored
        // field, and it only logs stream errors.
        val state = connection.state
        // State updates go to onBindResult; subscription errors are only
        // logged.
        val observer = LambdaObserver<AIConnectionState>(
            { connectionState: AIConnectionState ->
                callback.onBindResult(connectionState)
            },
            { e: Throwable ->
                SharedHelpers.logError("Exception on bind state update: ", e.message, Logger.tag)
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        // Disposing the earlier subscription first keeps repeated binds from sending state updates
        // to an older callback as well.
        connectObservable?.dispose()
        state.subscribe(observer)
        // The LambdaObserver is itself a Disposable, so storing it is enough to cancel the
        // subscription later.
        connectObservable = observer
    }

    @Throws(RemoteException::class)
    fun findPackagesByDayAndPeriod(day: Int, period: Int) {
        // This rule-based request carries only day and period, and its reply uses the same result
        // and error paths as applyAppRecommendation.
        val message = messagePreparing.prepareRuleBasedMessage(
            day, period,
            { result, typeOfSuggestions -> onResult(result, typeOfSuggestions) },
            { errorInfo -> onError(errorInfo) },
            context
        )
        connection.binder?.send(message)
    }

    /**
     * Kill the set up Channel.
     */
    fun unbindFromService() {
        // DISCONNECTED is reported directly, before unbinding, rather than through the state
        // stream.
        this.appRecommendationCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Getter of current use case status.
     */
    fun getStatus(): AiStatus =
        dataProvider.getModelStatus(UseCase.APP_RECOMMENDATION).status

    /**
     * Getter of current use case version.
     */
    fun getVersion() =
        dataProvider.getModelVersion(UseCase.APP_RECOMMENDATION).version

    /**
     * The reply to this message goes only to onTrainingResult; no error lambda is supplied here.
     */
    @Throws(RemoteException::class)
    fun sendAppRecommendationData(data: java.util.ArrayList<AppRecommendationTrainingData>) {
        val message = messagePreparing.prepareTrainingDataMessage(
            { appRecommendationData -> onTrainingResult(appRecommendationData) },
            data,
            context
        )

        connection.binder?.send(message)
    }

    companion object {
        private const val BIND_STATE_ACTION_CODE = 10
        private const val BIND_ERROR_ACTION_CODE = 11
    }

}
