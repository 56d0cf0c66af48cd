/*
 * Builds the Message objects for four requests to the adaptive brightness service: apply
 * brightness for a lux reading, save training data, reset, and set config. Each message carries a
 * request code in what, its arguments in data under the keys below, and a replyTo Messenger
 * wrapping the matching response handler. The service's reply therefore ends in the caller's
 * callbacks. The returned message still has to be sent by the caller; nothing here sends it.
 */
package com.motorola.aiservices.sdk.adaptivebrightness.message

import androidx.core.os.bundleOf

import android.content.Context
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigResult
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingResult
import com.motorola.aiservices.sdk.adaptivebrightness.connection.ApplyAdaptiveBrightnessResponseHandler
import com.motorola.aiservices.sdk.adaptivebrightness.connection.SendAdaptiveBrightnessDataResponseHandler
import com.motorola.aiservices.sdk.adaptivebrightness.connection.SetAdaptiveBrightnessConfigResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

class AdaptiveBrightnessMessagePreparing {

    fun prepareMessage(
        lux: Float,
        onResult: (Float) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // No target handler is set; the service's reply to this message reaches
        // ApplyAdaptiveBrightnessResponseHandler through replyTo.
        val msg = Message.obtain(null, MSG_APPLY_ADAPTIVE_BRIGHTNESS)
        msg.data = bundleOf(
            KEY_LUX to lux
        )
        msg.replyTo = Messenger(
            ApplyAdaptiveBrightnessResponseHandler(
                onResult,
                onError,
                context
            )
        )
        return msg
    }

    /**
     * Unless the caller overrides them, the message carries fine_tune=false and clear_data=true.
     */
    fun prepareTrainingDataMessage(
        onResult: (AdaptiveBrightnessTrainingResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        data: ArrayList<AdaptiveBrightnessTrainingData>,
        fineTune: Boolean = false,
        clearPreviousData: Boolean = true,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_SAVE_TRAINING_DATA)
        msg.data = bundleOf(
            KEY_TRAINING_DATA to data,
            KEY_FINE_TUNE to fineTune,
            KEY_CLEAR_DATA to clearPreviousData
        )
        msg.replyTo = Messenger(
            SendAdaptiveBrightnessDataResponseHandler(
                onResult,
                onError,
                context
            )
        )
        return msg
    }

    fun prepareResetMessage(
        onResult: (AdaptiveBrightnessTrainingResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // A reset carries only its request code and no data bundle. Its reply is parsed by the
        // training handler, so it is read under train_result just like a training reply.
        val msg = Message.obtain(null, MSG_RESET_ADAPTIVE_BRIGHTNESS)
        msg.replyTo = Messenger(
            SendAdaptiveBrightnessDataResponseHandler(
                onResult,
                onError,
                context
            )
        )
        return msg
    }

    fun prepareBrightnessConfigMessage(
        onResult: (AdaptiveBrightnessConfigResult) -> Unit,
        data: ArrayList<AdaptiveBrightnessConfigData>,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_SET_CONFIG)
        msg.data = bundleOf(
            KEY_CONFIG_DATA to data
        )
        // The config handler has no error callback, so this method takes no onError.
        msg.replyTo = Messenger(
            SetAdaptiveBrightnessConfigResponseHandler(
                onResult,
                context
            )
        )
        return msg
    }

    companion object {
        private const val KEY_CONFIG_DATA = "config_data"
        internal const val KEY_LUX = "lux"
        internal const val KEY_TRAINING_DATA = "training_data"
        internal const val KEY_FINE_TUNE = "fine_tune"
        internal const val KEY_CLEAR_DATA = "clear_data"

        /**
         * Request codes placed in what. Each request uses its own code, so the codes must stay
         * distinct and match what the service reads.
         */
        internal const val MSG_APPLY_ADAPTIVE_BRIGHTNESS = 1
        internal const val MSG_SAVE_TRAINING_DATA = 201
        internal const val MSG_RESET_ADAPTIVE_BRIGHTNESS = 301
        internal const val MSG_SET_CONFIG = 401
    }
}
