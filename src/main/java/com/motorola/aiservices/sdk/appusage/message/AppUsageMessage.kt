package com.motorola.aiservices.sdk.appusage.message

import androidx.core.os.bundleOf
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.Messenger

import com.motorola.aiservices.sdk.appusage.connection.PermissionsResultHandler
import com.motorola.aiservices.sdk.appusage.connection.PredictResponseHandler
import com.motorola.aiservices.sdk.appusage.connection.ResetModelResponseHandler
import com.motorola.aiservices.sdk.appusage.connection.SubscribeResponseHandler
import com.motorola.aiservices.sdk.appusage.connection.UnsubscribeResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.controller.appusage.model.PredictedApp
import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus

/**
 * Class for preparing app usage messages
 */
class AppUsageMessage {

    /**
     * Prepares message with the timestamp in millis
     */
    fun preparePredictMessage(
        timestampInMills: Long,
        onResult: (AppUsageStatus, ArrayList<PredictedApp>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Message.obtain with a null target leaves delivery to whichever Messenger sends it. The
        // what code alone tells the receiver which request this is.
        val message = Message.obtain(null, MSG_PREDICT).also {
            // The timestamp is stored as a Long under KEY_TIMESTAMP_MILLS. It is the only payload
            // in a predict request.
            it.data = bundleOf(KEY_TIMESTAMP_MILLS to timestampInMills)
            // replyTo carries a fresh handler per request, so replies reach the onResult and
            // onError given to this call.
            it.replyTo = Messenger(PredictResponseHandler(onResult, onError, context))
        }
        return message
    }

    /**
     * Prepares message to subscribe for app usage updates
     */
    fun prepareSubscribeMessage(
        onResult: (AppUsageStatus, HashMap<String, Int>?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Subscribing sends no data; the request is only the what code plus the reply Messenger.
        val message = Message.obtain(null, MSG_SUBSCRIBE).also { msg ->
            msg.replyTo = Messenger(SubscribeResponseHandler(onResult, onError, context))
        }
        return message
    }

    /**
     * Prepares message to unsubscribe from app usage updates
     */
    fun prepareUnsubscribeMessage(
        onResult: (AppUsageStatus) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val message = Message.obtain(null, MSG_UNSUBSCRIBE).also {
            it.replyTo = Messenger(UnsubscribeResponseHandler(onResult, onError, context))
        }
        return message
    }

    /**
     * Prepares message to reset the model
     */
    fun prepareResetModelMessage(context: Context): Message {
        // Reset takes no result or error callbacks; its reply handler receives only the context.
        val message = Message.obtain(null, MSG_RESET_MODEL).also {
            it.replyTo = Messenger(ResetModelResponseHandler(context))
        }
        return message
    }

    /**
     * Prepares message to check if usage permissions were granted
     */
    fun prepareCheckPermissions(
        onResult: (HashMap<String, Int>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Permission replies are handed back as the raw Bundle, with no parsing here.
        val message = Message.obtain(null, MSG_HAS_PERMISSIONS).also {
            it.replyTo = Messenger(PermissionsResultHandler(onResult, onError, context))
        }
        return message
    }

    /**
     * These are the what codes for each request type and must stay distinct. Changing a value
     * changes which request the receiving side sees.
     */
    companion object {

        /**
         * Number which represents [MSG_PREDICT] message type
         */
        const val MSG_PREDICT = 3
        /**
         * Key for [MSG_PREDICT] message type
         */
        const val KEY_TIMESTAMP_MILLS = "timestampInMills"
        /**
         * Number which represents [MSG_SUBSCRIBE] message type
         */
        const val MSG_SUBSCRIBE = 1
        /**
         * Number which represents [MSG_UNSUBSCRIBE] message type
         */
        const val MSG_UNSUBSCRIBE = 2
        /**
         * Number which represents [MSG_RESET_MODEL] message type
         */
        const val MSG_RESET_MODEL = 4
        /**
         * Number which represents [MSG_HAS_PERMISSIONS] message type
         */
        const val MSG_HAS_PERMISSIONS = 5
    }
}
