package com.motorola.aiservices.sdk.har

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import com.motorola.aiservices.controller.har.model.HarTransitionResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.har.callback.HarTransitionCallback
import com.motorola.aiservices.sdk.har.message.HarTransitionMessagePreparing
import com.motorola.aiservices.sdk.har.model.Accelerometer
import com.motorola.aiservices.sdk.har.model.Gyroscope
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

/**
 * Provides input validation and send input data to HARTransition controller.
 */

class HarTransition(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = HarTransitionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var harTransitionCallback: HarTransitionCallback? = null
    private var connectObservable: Disposable? = null

    /**
     * Gets the status for the HAR Transition use case.
     *
     * This method fetches the current status of the HAR Transition model based on the use case it is associated with.
     *
     * @return The status of the HAR Transition use case, represented by an [AiStatus] enum value.
     */
    fun getStatus(): AiStatus {
        // The status is read for UseCase.HAR_TRANSITION through the data provider, so it does not
        // depend on registerListener.
        return dataProvider.getModelStatus(UseCase.HAR_TRANSITION).status
    }

    /**
     * Registers a HAR (Human Activity Recognition) Transition callback with the model.
     *
     * This method binds the [HarTransition] to the AI service and sets the provided [HarTransitionCallback]
     * to receive callbacks for HAR Transition-related events.
     *
     * @param callback The [HarTransitionCallback] to register for receiving HAR Transition events and results.
     */
    fun registerListener(
        callback: HarTransitionCallback
    ) {
        this.harTransitionCallback = callback
        // Unlike HARModel.bindToService, no instantLoad or timeout arguments are passed here.
        this.connection.bindToService(UseCase.HAR_TRANSITION.intent)
        // Forwards connection state updates to the callback and logs failures
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onRegisterResult(state) },
            { exception: Throwable ->
                SharedHelpers.logError(
                    "Exception on bind state update: ", exception.message, Logger.tag
                )
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // The observer is kept so unregisterListener can call a() on it.
        connectObservable = observer
    }

    /**
     * Sends data to the model for activity transition recognition.
     *
     * This method sends the accelerometer and gyroscope data to the model for recognition purposes.
     * If the input data meets the expected buffer size, it prepares and sends a HAR message.
     * If the data is insufficient, it triggers a callback indicating the expected buffer size.
     *
     * @param accelerometer The [Accelerometer] data containing acceleration readings.
     * @param gyroscope The [Gyroscope] data containing gyroscope readings.
     */
    fun sendDataForActivityTransition(
        accelerometer: Accelerometer,
        gyroscope: Gyroscope
    ) {
        // Every one of the six axis arrays must contain exactly BUFFER_SIZE (400) samples.
        // Otherwise the data is not sent at all.
        if ((accelerometer.x.size == HarTransition.BUFFER_SIZE) && (accelerometer.y.size == HarTransition.BUFFER_SIZE) && (accelerometer.z.size == HarTransition.BUFFER_SIZE) &&
            (gyroscope.x.size == HarTransition.BUFFER_SIZE) && (gyroscope.y.size == HarTransition.BUFFER_SIZE) && (gyroscope.z.size == HarTransition.BUFFER_SIZE)
        ) {
            val message = messagePreparing.prepareHARMessage(
                accelerometer,
                gyroscope,
                ::onResult,
                ::onError,
                context
            )
            // A null binder means the message is silently dropped, and neither the result callback
            // nor the error callback fires.
            connection.binder?.send(message)
        } else {
            // The expected size is reported only when a listener is registered. Without one, bad
            // input is ignored.
            if (harTransitionCallback != null) {
                harTransitionCallback!!.onHarDataExpectedBufferSize(HarTransition.BUFFER_SIZE)
            }
        }
    }

    /**
     * Unregisters a registered callback
     */
    fun unregisterListener() {
        // The listener is told DISCONNECTED before unbinding, and harTransitionCallback stays set
        // afterwards.
        harTransitionCallback?.onRegisterResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onError(errorInfo: ErrorInfo) {
            // Errors are forwarded whenever a listener is set, with no filtering, unlike results.
            harTransitionCallback?.onHarDataError(errorInfo)
    }

    private fun onResult(result: HarTransitionResult) {
        // A result with an empty events list is never forwarded, so the listener only hears about
        // detected transitions.
        if (result.events.isNotEmpty()) {
            harTransitionCallback?.onHarTransitionResult(result)
        }
    }

    companion object {
        /**
         * Per-axis sample count required for both sensors. It has the same value as
         * HARModel.BUFFER_SIZE but is defined separately.
         */
        const val BUFFER_SIZE = 400
    }
}
