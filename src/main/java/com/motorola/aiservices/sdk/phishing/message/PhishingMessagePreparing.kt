/*
 * Builds android.os.Message requests for four phishing operations, each differing only in its what
 * code. Each message stores the PhishingParams under one key and sets replyTo to a Messenger that
 * wraps a new PhishingResponseHandler. Every request therefore routes its reply to its own
 * onResult and onError lambdas. All four responses are parsed as PhishingResult.
 */
package com.motorola.aiservices.sdk.phishing.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.phishing.model.PhishingParams
import com.motorola.aiservices.controller.phishing.model.PhishingResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.phishing.connection.PhishingResponseHandler

class PhishingMessagePreparing {
    fun preparePhishingPredictionMessage(
        params: PhishingParams?,
        onResult: (PhishingResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_PHISHING_PREDICTION)
        // A null params is stored as a null value under the key.
        msg.data = bundleOf(URL_KEY to params)
        val responseHandler = PhishingResponseHandler(onResult, onError, context)
        // replyTo lets the receiver answer this request, and the answer lands in the handler
        // created for it.
        msg.replyTo = Messenger(responseHandler)
        return msg
    }

    fun prepareGetWhitelistMessage(
        params: PhishingParams?,
        onResult: (PhishingResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Uses the same bundle key and result type as the prediction request, and differs only in
        // the what code.
        val msg = Message.obtain(null, MSG_GET_WHITELIST)
        msg.data = bundleOf(URL_KEY to params)
        val responseHandler = PhishingResponseHandler(onResult, onError, context)
        msg.replyTo = Messenger(responseHandler)
        return msg
    }

    fun preparePutInWhitelistMessage(
        params: PhishingParams?,
        onResult: (PhishingResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_PUT_IN_WHITELIST)
        msg.data = bundleOf(URL_KEY to params)
        val responseHandler = PhishingResponseHandler(onResult, onError, context)
        msg.replyTo = Messenger(responseHandler)
        return msg
    }

    fun prepareRemoveFromWhitelistMessage(
        params: PhishingParams?,
        onResult: (PhishingResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        val msg = Message.obtain(null, MSG_REMOVE_FROM_WHITELIST)
        msg.data = bundleOf(URL_KEY to params)
        val responseHandler = PhishingResponseHandler(onResult, onError, context)
        msg.replyTo = Messenger(responseHandler)
        return msg
    }

    /**
     * These what codes and the bundle key must match what the receiving side reads. The key holds
     * the whole params object, not just a URL string.
     */
    private companion object {
        private const val MSG_PHISHING_PREDICTION = 1
        private const val MSG_GET_WHITELIST = 2
        private const val MSG_PUT_IN_WHITELIST = 3
        private const val MSG_REMOVE_FROM_WHITELIST = 4

        private const val URL_KEY = "url"
    }
}
