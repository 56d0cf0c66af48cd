/*
 * Handles the reply to a training-data save. On success it logs when debugging, unparcels the
 * AppRecommendationTrainingResult and hands it to onResult; on error it only logs.
 */
package com.motorola.aiservices.sdk.apprecommendation.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingResult
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class SendAppRecommendationDataResponseHandler(private val onResult: (AppRecommendationTrainingResult) -> Unit, context: Context) :
    ModelHandler(context) {
    override fun onErrorReceived(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Fail to save training data")
        }
    }

    override fun onMessageSuccess(data: Bundle) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Training data saved!")
        }
        // Set before reading so the Bundle can unparcel AppRecommendationTrainingResult.
        data.classLoader = SendAppRecommendationDataResponseHandler::class.java.classLoader

        // If the reply holds no result under KEY_RESULT, onResult is not called.
        data.getParcelable<AppRecommendationTrainingResult>(KEY_RESULT)?.let {
            onResult(it)
        }
    }

    companion object {
        /**
         * Same string as MSG_TRAIN_DATA, the key the request stores its data under.
         */
        internal const val KEY_RESULT = "app_usage"
    }
}
