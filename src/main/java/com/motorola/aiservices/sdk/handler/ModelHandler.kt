package com.motorola.aiservices.sdk.handler

import android.content.Context
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.sdk.AiServicesResources as R
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Abstract base class for handling model communication in a service context.
 *
 * `ModelHandler` is used to facilitate communication between the model's remote application/server and the client application, handling both success and
 * error cases. It is designed to manage incoming messages from a remote process, such as a service that performs operations related to
 * specific models (e.g., a machine learning model). This handler processes success and error messages and routes them to the appropriate
 * callback methods.
 *
 */
abstract class ModelHandler(
    private val context: Context,
) : Handler(Looper.getMainLooper()) {

    /**
     * Called when a success message (`MSG_SUCCESS`) is received.
     *
     * This method should be overridden to handle the success data sent from the remote process. It is invoked when the service sends
     * back a successful response.
     *
     * @param data the response data sent from the remote process
     */
    abstract fun onMessageSuccess(data: Bundle)

    /**
     * Called when an error message (`MSG_ERROR`) is received.
     *
     * This method should be overridden to handle error information sent from the remote process. It is invoked when the service
     * encounters an error and informs the client.
     *
     * @param errorInfo the error information containing details about the error
     */
    abstract fun onErrorReceived(errorInfo: ErrorInfo)

    /**
     * Called when an overload message (`MSG_OVERLOAD_ERROR`) is received.
     *
     * Creates and sends an `ErrorInfo` object with a TOO_MANY_REQUESTS error code and the
     * message "Service is overloaded! Try again later."
     */
    private fun onOverloadError() {
        onErrorReceived(
            ErrorInfo(
                ErrorCode.TOO_MANY_REQUESTS,
                "Service is overloaded! Try again later.",
            ),
        )
    }

    /**
     * Handles different types of messages received from the remote service.
     *
     * This method processes incoming messages based on their type (`what` field). It specifically handles success (`MSG_SUCCESS`),
     * error (`MSG_ERROR`), and overload error (`MSG_OVERLOAD_ERROR`) messages.
     *
     * @param message the message to be processed
     */
    @HardCouplingLogic
    override fun handleMessage(message: Message) {
        // Handler.handleMessage does nothing by default, so this call does not change how the
        // message is dispatched.
        super.handleMessage(message)

        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "handleMessage - ${message.what}")
        }

        // Any other what code is ignored, and no callback fires for it.
        when (message.what) {
            MSG_SUCCESS -> {
                // Message.getData creates an empty Bundle when none was attached, so
                // onMessageSuccess never receives null.
                val msgData = message.data

                onMessageSuccess(msgData)
            }

            MSG_ERROR -> {
                val msgData = message.data

                onError(msgData)
            }

            // An overload reply carries no payload, so the error is built locally.
            MSG_OVERLOAD_ERROR -> {
                onOverloadError()
            }
        }
    }

    private fun onError(msgData: Bundle) {
        // 0 stands for "no code sent". A non-zero code takes precedence, paired with the sent
        // message or the unknown_error fallback.
        val errorCode = msgData.getInt(KEY_ERROR_CODE, 0)
        val errorMessage =
            msgData.getString(KEY_ERROR_MESSAGE)
                ?: context.getString(R.string.unknown_error)

        val errorInfo: ErrorInfo
        if (errorCode != 0) {
            errorInfo = ErrorInfo(
                ErrorCode.getByValue(errorCode),
                errorMessage,
            )
        } else {
            // Without a code, the serialized exception is only logged. The callback always
            // receives ErrorCode.getByValue(0) with the generic unknown_error text.
            val error = try {
                // as? yields null when the stored value is missing or not an Exception, and the
                // log then shows "null".
                msgData.getSerializable(KEY_ERROR) as? Exception
            } catch (e: BadParcelableException) {
                Log.e(Logger.tag, "onError - Could not de-serialize the error exception: ${e.message}")
                null
            }

            Log.e(Logger.tag, "onError - ${error?.message}")
            errorInfo = ErrorInfo(
                ErrorCode.getByValue(errorCode),
                context.getString(R.string.unknown_error),
            )
        }
        onErrorReceived(errorInfo)
    }

    /**
     * These codes and keys must match what the service puts in its reply messages.
     */
    companion object {
        /**
         * Message type for successful operations.
         */
        private const val MSG_SUCCESS = 1

        /**
         * Message type for error operations.
         */
        private const val MSG_ERROR = -1

        /**
         * Message type for overload error operations.
         */
        private const val MSG_OVERLOAD_ERROR = -2

        /**
         * Key to extract error-info from the incoming [Message].
         */
        private const val KEY_ERROR = "error"

        /**
         * Key to extract error code from the incoming [Message].
         */
        private const val KEY_ERROR_CODE = "error_code"

        /**
         * Key to extract error message from the incoming [Message].
         */
        private const val KEY_ERROR_MESSAGE = "error_message"
    }
}
