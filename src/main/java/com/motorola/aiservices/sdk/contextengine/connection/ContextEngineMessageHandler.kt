/*
 * Base class for every context-engine reply handler. Each instance is an Android Handler on the
 * main looper, so messages sent to it are processed on the main thread. handleMessage logs the
 * message code and drops MSG_UNKNOWN after logging any exception it carries. Every other message
 * goes to the subclass's handleResponse, and the base logs the message when that returns false.
 * The companion holds the message codes and Bundle keys that subclasses match on and read.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.sdk.core.log.Logger

/**
 * Binding to the main looper means handleResponse, and the callbacks it calls, run on the UI
 * thread and should not block.
 */
abstract class ContextEngineMessageHandler : Handler(Looper.getMainLooper()) {
    companion object {
        // responses
        internal const val MSG_SUBSCRIBE_CONTEXT_RESPONSE = 104
        internal const val MSG_UNSUBSCRIBE_CONTEXT_RESPONSE = 105
        internal const val MSG_SUPPORTED_CONTEXTS = 106
        internal const val MSG_SUPPORTED_PREDICATES = 107
        internal const val MSG_UNKNOWN = 108
        internal const val MSG_PERMISSIONS_QUERY_RESULT = 110
        internal const val MSG_GRANT_URIS_RESULT = 112
        internal const val MSG_QUERY_DEVICE_SETTINGS_RESULT = 114
        internal const val MSG_GET_LEARNT_LOCATIONS_RESULT = 116
        internal const val MSG_GET_PLACES_INFO_RESULT = 118
        internal const val MSG_ENABLE_LEARNING_RESULT = 120
        internal const val MSG_DISABLE_LEARNING_RESULT = 122
        internal const val MSG_GET_CONTEXT_STATE_RESULT = 124
        internal const val MSG_GET_ACTIVITY_INFO_RESULT = 126
        internal const val MSG_CLEAR_LEARNING_DATA_RESULT = 128
        internal const val MSG_IS_LEARNING_ENABLED_RESULT = 130
        /**
         * This code alone is public, so it is visible outside the module.
         */
        const val MSG_GET_CURRENT_PERSONA_RESULT = 132

        // keys
        internal const val KEY_CONTEXT_ID = "contextId"
        /**
         * Private because only handleUnknownMessage reads this key.
         */
        private const val KEY_ERROR = "error"
        internal const val KEY_PERMISSIONS_RESULT = "permissions_granted"
        internal const val KEY_SUPPORTED_CONTEXTS = "supported_contexts"
        internal const val KEY_SUPPORTED_PREDICATES = "supported_predicates"
        internal const val KEY_PLACES_INFO_RESULT = "places_info_result"
        internal const val KEY_LEARNT_LOCATIONS_RESULT = "learnt_locations_result"
        internal const val KEY_ACTIVITY_INFO_RESULT = "activity_info_result"
        internal const val KEY_IS_LEARNING_ENABLED_RESULT = "is_learning_enabled_result"
        internal const val KEY_STATUS_CODE = "status_code"
        internal const val KEY_STATUS = "status"
        internal const val KEY_MISSING_PERMISSIONS = "missing_permissions"
    }

    /* Only logs the exception carried by an unknown message, if any */
    private fun handleUnknownMessage(b: Bundle) {
        // When the key is absent, getSerializable returns null, which fails the is-check, so
        // nothing is logged; any Serializable value that is not an Exception is ignored too.
        val t = b.getSerializable(KEY_ERROR)
        if (t is Exception) {
            val tag = Logger.tag
            if (Logger.DEBUG) {
                Log.d(tag, "received unknown message with exception " + t.localizedMessage)
            }
        }
    }

    @HardCouplingLogic
    override fun handleMessage(message: Message) {
        // Handler's default handleMessage does nothing, so this call does not change dispatch.
        super.handleMessage(message)
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "handleMessage - " + message.what)
        }

        // MSG_UNKNOWN is handled here, before handleResponse, so subclasses never receive it.
        if (message.what == MSG_UNKNOWN) {
            val b = message.data
            handleUnknownMessage(b)
            return
        }

        if (!handleResponse(message)) {
            val unknownTag = Logger.tag
            if (Logger.DEBUG) {
                Log.d(unknownTag, "Dont know how to handle unknown response " + message.what)
            }
        }
    }

    /**
     * Returns true only when message.what is the code the subclass handles and the reply has been
     * consumed; false makes the base class log the message.
     */
    abstract fun handleResponse(message: Message): Boolean
}
