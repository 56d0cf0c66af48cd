/*
 * Builds the three request Messages for the recommendation service, each tagged by a what code and
 * carrying its inputs in a Bundle. Every Message gets a replyTo Messenger wrapping a fresh
 * response handler, so the answer is routed back to the lambdas passed in for that request. The
 * Message is returned unsent, and the caller delivers it.
 */
package com.motorola.aiservices.sdk.apprecommendation.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingData
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingResult
import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.sdk.apprecommendation.connection.AppRecommendationResponseHandler
import com.motorola.aiservices.sdk.apprecommendation.connection.SendAppRecommendationDataResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

internal class AppRecommendationMessagePreparing {

    fun prepareMessage(
        day: Int,
        period: Int,
        bluetooth: Boolean,
        headset: Boolean,
        battery: Int,
        onResult: (ArrayList<PackageOccurrences>, Int) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Message.obtain reuses a pooled Message, and the what code tells the receiver which
        // request this is.
        val msg = Message.obtain(null, MSG_GET_MODEL_SUGGESTIONS)

        msg.data = bundleOf(
            MSG_KEY_DAY to day,
            MSG_KEY_PERIOD to period,
            MSG_KEY_BLUETOOTH to bluetooth,
            MSG_KEY_HEADSET to headset,
            MSG_KEY_BATTERY to battery
        )

        // A new handler per call keeps each request's onResult and onError tied to its own reply.
        msg.replyTo = Messenger(AppRecommendationResponseHandler(onResult, onError, context))

        return msg
    }

    /**
     * Asks for rule-based suggestions from day and period alone, and replies through the same
     * handler type as prepareMessage.
     */
    fun prepareRuleBasedMessage(
        day: Int,
        period: Int,
        onResult: (ArrayList<PackageOccurrences>, Int) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_GET_RULE_BASED_SUGGESTIONS)

        msg.data = bundleOf(
            MSG_KEY_DAY to day,
            MSG_KEY_PERIOD to period
        )

        msg.replyTo = Messenger(AppRecommendationResponseHandler(onResult, onError, context))

        return msg
    }

    /**
     * Packs the training list under MSG_TRAIN_DATA; the reply goes to a handler that only calls
     * onResult when a result comes back.
     */
    fun prepareTrainingDataMessage(onResult: (AppRecommendationTrainingResult) -> Unit, data: ArrayList<AppRecommendationTrainingData>, context: Context): Message {
        val msg = Message.obtain(null, MSG_SAVE_TRAINING_DATA)

        msg.data = bundleOf(MSG_TRAIN_DATA to data)

        msg.replyTo = Messenger(SendAppRecommendationDataResponseHandler(onResult, context))

        return msg
    }

    companion object {
        /**
         * Values for Message.what; each builder above uses one.
         */
        const val MSG_GET_MODEL_SUGGESTIONS = 1
        const val MSG_GET_RULE_BASED_SUGGESTIONS = 2
        const val MSG_SAVE_TRAINING_DATA = 201
        const val MSG_KEY_DAY = "key_day"
        const val MSG_KEY_PERIOD = "key_period"
        const val MSG_KEY_BLUETOOTH = "key_bluetooth"
        const val MSG_KEY_HEADSET = "key_headset"
        const val MSG_KEY_BATTERY = "key_battery_level"
        const val MSG_TRAIN_DATA = "app_usage"
    }
}
