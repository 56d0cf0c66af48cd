/*
 * Decodes the service's reply to a HAR transition request into a HarTransitionResult for onResult,
 * and forwards errors from the ModelHandler base to onError. The reply carries a JSON string under
 * "result" whose "transition_result" array holds objects with an activity name, a transition type
 * and an elapsed realtime in nanoseconds. fromJson maps each object to a TransitionEvent by enum
 * name, skipping entries with blank or unknown names, and returns an empty or partial list instead
 * of failing.
 */
package com.motorola.aiservices.sdk.har.connection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.controller.har.model.HarTransitionResult
import com.motorola.aiservices.controller.har.model.TransitionEvent
import com.motorola.aiservices.controller.har.model.TransitionType
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class HARTransitionResponseHandler(
    private val onResult: (HarTransitionResult) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        data.classLoader = HARTransitionResponseHandler::class.java.classLoader
        // A missing key yields an empty string, which fromJson turns into an empty result.
        val result = data.getString(RESULT_KEY, "")

        onResult.invoke(fromJson(result))
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    private fun fromJson(result: String): HarTransitionResult {
        if (TextUtils.isEmpty(result)) {
            return HarTransitionResult(arrayListOf())
        }
        val parser = JsonParser()
        val transitionResults: MutableList<TransitionEvent> = ArrayList()

        try {
            // Expects a shape like {"transition_result": [{"activity_name": ...,
            // "transition_type": ..., "elapsed_nano_realtime": ...}]}.
            val transitionResultArray: JsonArray =
                parser.parse(result).asJsonObject.get(KEY_TRANSITION_RESULT) as JsonArray
            for (i in 0 until transitionResultArray.size()) {
                val transitionResult: JsonObject = transitionResultArray.get(i).asJsonObject
                val activityName = transitionResult.get(KEY_ACTIVITY_NAME).asString
                val transitionType = transitionResult.get(KEY_TRANSITION_TYPE).asString
                val elapsedNanoRealtime = transitionResult.get(KEY_ELAPSED_TIME).asLong

                // Entries with an empty name or type are dropped without logging.
                if (TextUtils.isEmpty(activityName) || TextUtils.isEmpty(transitionType)) {
                    continue
                }

                // valueOf matches constant names exactly, so a name not declared in HARResult or
                // TransitionType throws IllegalArgumentException; only that entry is skipped and
                // the rest of the array still loads.
                try {
                    val event = TransitionEvent(
                        HARResult.valueOf(activityName),
                        TransitionType.valueOf(transitionType),
                        elapsedNanoRealtime
                    )
                    transitionResults.add(event)
                } catch (iae: IllegalArgumentException) {
                    Log.e(
                        Logger.tag,
                        "ignoring unknown activity:$activityName with transition:$transitionType"
                    )
                }
            }

            if (Logger.DEBUG) {
                Log.d(Logger.tag, "TransitionResult $transitionResults")
            }
        } catch (e: JsonParseException) {
            Log.e(
                Logger.tag,
                "Encountered exception ${e.message} while parsing json"
            )
        }

        return HarTransitionResult(transitionResults)
    }

    companion object {
        private const val KEY_ACTIVITY_NAME = "activity_name"
        private const val KEY_TRANSITION_TYPE = "transition_type"
        private const val KEY_ELAPSED_TIME = "elapsed_nano_realtime"
        private const val KEY_TRANSITION_RESULT = "transition_result"
        private const val RESULT_KEY = "result"
    }
}
