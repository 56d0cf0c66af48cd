/*
 * Wraps a messenger connection to an AI service for adaptive brightness. Callers bind with a
 * callback, then send training data, lux readings, reset requests or a brightness curve. Each
 * request is built into a message that carries this class's own methods as reply and error
 * handlers. Those handlers log when debug is on and forward the reply to the callback stored at
 * bind time. Every send uses a safe call on connection.binder, so while the binder is null a
 * request is dropped without error. Status and version are read from a data provider rather than
 * over the connection.
 */
package com.motorola.aiservices.sdk.adaptivebrightness

import io.reactivex.rxjava3.disposables.Disposable

import android.content.Context
import android.os.RemoteException
import android.util.Log

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigResult
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessControlPoint
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingResult
import com.motorola.aiservices.sdk.adaptivebrightness.callback.AdaptiveBrightnessCallback
import com.motorola.aiservices.sdk.adaptivebrightness.message.AdaptiveBrightnessMessagePreparing
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

import java.util.ArrayList

class AdaptiveBrightnessModel(private val context : Context) {
    private val connection : AiServiceConnectionMessengerImpl = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing : AdaptiveBrightnessMessagePreparing = AdaptiveBrightnessMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Set by bindToService and left in place by unbindFromService; while it is null, every reply
     * handler below does nothing.
     */
    private var adaptiveBrightnessCallback: AdaptiveBrightnessCallback? = null
    /**
     * Holds the subscription to connection state so that a later bind or unbind can dispose it.
     */
    private var connectObservable: Disposable? = null

    @Throws(RemoteException::class)
    fun sendAdaptiveBrightnessData(data : ArrayList<AdaptiveBrightnessTrainingData>) {
        // fineTune and clearPreviousData keep the message builder's own defaults
        connection.binder?.send(messagePreparing.prepareTrainingDataMessage(::onTrainingResult,
            ::onTrainingError, data, context = context))
    }

    /**
     * fineTune and clearPreviousData go to the message builder unchanged, together with the same
     * training result and error handlers as the shorter overload.
     */
    @Throws(RemoteException::class)
    fun sendAdaptiveBrightnessData(data : ArrayList<AdaptiveBrightnessTrainingData>,
                                   fineTune : Boolean,
                                   clearPreviousData : Boolean) {
        connection.binder?.send(messagePreparing.prepareTrainingDataMessage(::onTrainingResult,
            ::onTrainingError, data, fineTune, clearPreviousData, context))
    }

    /**
     * Receives the service's training reply and passes on only its control points, not the whole
     * result object.
     */
    internal fun onTrainingResult(result : AdaptiveBrightnessTrainingResult) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onTrainingResult")
        adaptiveBrightnessCallback?.onTrainingResult(result.controlPoints)
    }

    internal fun onTrainingError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onTrainingError")
        adaptiveBrightnessCallback?.onTrainingError(errorInfo)
    }

    /**
     * The reply to this request comes back through onResult as a nits value, or through onError on
     * failure.
     */
    @Throws(RemoteException::class)
    fun applyAdaptiveBrightness(lux : Float) {
        connection.binder?.send(messagePreparing.prepareMessage(lux, ::onResult, ::onError, context))
    }

    internal fun onResult(nits: Float) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onResult")
        adaptiveBrightnessCallback?.onAdaptiveBrightnessResult(nits)
    }

    internal fun onError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onError")
        adaptiveBrightnessCallback?.onAdaptiveBrightnessError(errorInfo)
    }

    fun bindToService(callback : AdaptiveBrightnessCallback,
                      instantLoad : Boolean = false,
                      timeout: Int? = null) {
        // The callback is stored before binding starts, so replies that arrive once the binder
        // exists have a target.
        adaptiveBrightnessCallback = callback
        connection.bindToService(UseCase.ADAPTIVE_BRIGHTNESS.intent,
            instantLoad, timeout)
        // Disposing the previous subscription first means calling bindToService twice leaves one
        // state listener, the one for the newest callback.
        connectObservable?.dispose()
        connectObservable = connection.state
            .subscribe({ state -> callback.onBindResult(state) },
                { e -> Log.e(Logger.tag, "Exception on bind state update: " + e.message) })
    }

    fun unbindFromService() {
        // The listener is told DISCONNECTED directly, before the unbind and before its
        // subscription is disposed, so it receives that state whatever the connection later emits.
        adaptiveBrightnessCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    /**
     * Both getters query the provider for the adaptive brightness use case and do not need a bound
     * connection.
     */
    fun getStatus() = dataProvider.getModelStatus(UseCase.ADAPTIVE_BRIGHTNESS).status

    fun getVersion() = dataProvider.getModelVersion(UseCase.ADAPTIVE_BRIGHTNESS).version

    @Throws(RemoteException::class)
    fun resetModel() {
        connection.binder?.send(messagePreparing.prepareResetMessage(::onResetResult, ::onResetError, context))
    }

    private fun onResetError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onTrainingError")
        adaptiveBrightnessCallback?.onResetError(errorInfo)
    }

    /**
     * A reset reply has the same result type as a training reply, and its control points go to
     * onResetResult.
     */
    private fun onResetResult(response: AdaptiveBrightnessTrainingResult) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onResetResult")
        adaptiveBrightnessCallback?.onResetResult(response.controlPoints)
    }

    @Throws(RemoteException::class)
    fun setBrightnessConfiguration(config : ArrayList<AdaptiveBrightnessControlPoint>) {
        // Each control point is copied in order into a config record with the same lux and nits;
        // an empty list sends an empty configuration.
        val configData : ArrayList<AdaptiveBrightnessConfigData> = arrayListOf()
        config.forEach { configData.add(AdaptiveBrightnessConfigData(it.lux, it.nits)) }
        connection.binder?.send(messagePreparing
            .prepareBrightnessConfigMessage(::onConfigResult, configData, context))

    }

    private fun onConfigResult(result : AdaptiveBrightnessConfigResult) {
    }
}
