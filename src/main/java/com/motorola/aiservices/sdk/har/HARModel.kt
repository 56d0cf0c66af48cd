package com.motorola.aiservices.sdk.har

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.har.callback.HARCallback
import com.motorola.aiservices.sdk.har.message.HARMessagePreparing
import com.motorola.aiservices.sdk.har.model.Accelerometer
import com.motorola.aiservices.sdk.har.model.Gyroscope
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.motorola.aiservices.sdk.core.log.Logger as SharedHelpers

/**
 * Provides input validation and send input data to HAR controller.
 */
class HARModel(private val context: Context) {

    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = HARMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var harCallback: HARCallback? = null
    private var connectObservable: Disposable? = null

    /**
     * Gets the status for the HAR use case.
     *
     * This method fetches the current status of the HAR model based on the use case it is associated with.
     *
     * @return The status of the HAR use case, represented by an [AiStatus] enum value.
     */
    fun getStatus(): AiStatus {
        // The status comes from the data provider for UseCase.HAR, not from the bound connection,
        // so it can be read before binding.
        return dataProvider.getModelStatus(UseCase.HAR).status
    }

    /**
     * Registers a HAR (Human Activity Recognition) callback with the model.
     *
     * This method binds the [HARModel] to the AI service and sets the provided [HARCallback]
     * to receive callbacks for HAR-related events.
     *
     * @param callback The [HARCallback] to register for receiving HAR events and results.
     * @param instantLoad A flag indicating whether to load resources instantly. Defaults to `false`.
     * @param timeout The optional timeout for the binding process. Defaults to `null`.
     */
    fun bindToService(callback: HARCallback, instantLoad: Boolean = false, timeout: Int? = null) {
        // The callback is stored before binding so that onResult and onError can reach it once a
        // message is sent.
        this.harCallback = callback
        this.connection.bindToService(UseCase.HAR.intent, instantLoad, timeout)
        // Forwards connection state updates to the callback and logs failures
        val observer = LambdaObserver<AIConnectionState>(
            { state: AIConnectionState -> callback.onBindResult(state) },
            { exception: Throwable ->
                SharedHelpers.logError(
                    "Exception on bind state update: ", exception.message, Logger.tag
                )
            },
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        connectObservable?.dispose()
        connection.state.subscribe(observer)
        // The observer is kept so unbindFromService can call a() on it.
        connectObservable = observer
    }

    /**
     * Applies HAR input data for processing.
     *
     * This method sends the acceleration and gyroscope input data to the HAR system for processing.
     * If the input data meets the expected buffer size, it prepares and sends a HAR message.
     * If the data is insufficient, it triggers a callback indicating the expected buffer size.
     *
     * @param accelerometer The [Accelerometer] data containing acceleration readings.
     * @param gyroscope The [Gyroscope] data containing gyroscope readings.
     */
    fun applyHAR(accelerometer: Accelerometer, gyroscope: Gyroscope) {
        // All six axis arrays must hold exactly BUFFER_SIZE (400) samples. If any single array has
        // 399 or 401 samples, nothing is sent.
        if (accelerometer.x.size == BUFFER_SIZE && accelerometer.y.size == BUFFER_SIZE &&
            accelerometer.z.size == BUFFER_SIZE && gyroscope.x.size == BUFFER_SIZE &&
            gyroscope.y.size == BUFFER_SIZE && gyroscope.z.size == BUFFER_SIZE
        ) {

            val message =
                messagePreparing.prepareHARMessage(accelerometer, gyroscope, ::onResult, ::onError, context)
            // When getBinder() returns null, the message is dropped and no callback is made.
            connection.binder?.send(message)
        } else {
            // A size mismatch is reported only to a registered callback. Before bindToService, a
            // wrong-sized call does nothing.
            if (harCallback != null) {
                harCallback!!.onHarExpectedBufferSize(BUFFER_SIZE)
            }
        }
    }

    /**
     * Unregisters a registered callback
     */
    fun unbindFromService() {
        // DISCONNECTED is sent straight to the callback before the connection unbinds. harCallback
        // is not cleared here.
        harCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    private fun onError(errorinfo: ErrorInfo) {
        harCallback?.onHARError(errorinfo)
    }

    /**
     * Results and errors reach only the callback stored at the moment they arrive. With no
     * callback stored, they are discarded.
     */
    private fun onResult(harResult: HARResult) {
        harCallback?.onHARResult(harResult)
    }

    companion object {
        /**
         * Required number of samples per axis for both the accelerometer and the gyroscope.
         */
        const val BUFFER_SIZE = 400
    }
}
