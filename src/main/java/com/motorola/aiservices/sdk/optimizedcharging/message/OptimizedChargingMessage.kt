/*
 * Builds the android.os.Message requests that the optimized charging service accepts, one method
 * per request kind. Each message gets a what code from the companion and a replyTo Messenger. That
 * Messenger wraps a new response handler that turns the service's reply into calls on the caller's
 * onResult or onError. The caller sends the returned message through its bound service Messenger,
 * and the reply then arrives on the handler created for that request.
 */
package com.motorola.aiservices.sdk.optimizedcharging.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus
import com.motorola.aiservices.sdk.optimizedcharging.connection.ChargerPlugOutResponseHandler
import com.motorola.aiservices.sdk.optimizedcharging.connection.GetUserPattenResponseHandler
import com.motorola.aiservices.sdk.optimizedcharging.connection.PredictResponseHandler
import com.motorola.aiservices.sdk.optimizedcharging.connection.ResetModelResponseHandler
import com.motorola.aiservices.sdk.optimizedcharging.connection.SubscribeResponseHandler

class OptimizedChargingMessage {

    /**
     * The service tells requests apart by these what values and reads the plug-in timestamp under
     * this key, so each code must stay unique and agree with the receiving side.
     */
    companion object {
        @HardCouplingLogic
        internal const val MSG_SUBSCRIBE = 1
        @HardCouplingLogic
        internal const val MSG_UNSUBSCRIBE = 2
        @HardCouplingLogic
        internal const val MSG_PREDICT = 3
        @HardCouplingLogic
        internal const val MSG_GET_USER_PATTERNS = 4
        @HardCouplingLogic
        internal const val MSG_RESET_MODEL = 5
        @HardCouplingLogic
        internal const val MSG_UPDATE_CHARGER_PLUG_OUT = 6

        @HardCouplingLogic
        internal const val KEY_CHARGER_PLUGIN_TS = "chargerPluginTs"
    }

    @HardCouplingLogic
    fun prepareSubscribeMessage(
        onResult: (PEStatus) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Message.obtain reuses a pooled message, and the null target is fine because the message
        // is delivered through a Messenger rather than a local Handler.
        return Message.obtain(null, MSG_SUBSCRIBE).apply {
            // A fresh handler is built per call, so each reply reaches the callbacks passed with
            // that request and no shared listener is involved.
            replyTo = Messenger(
                SubscribeResponseHandler(onResult, onError, context)
            )
        }
    }

    @HardCouplingLogic
    fun prepareUnsubscribeMessage(
        onResult: (PEStatus) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        // Unsubscribe reuses SubscribeResponseHandler, so its reply is reported through the same
        // PEStatus callback shape as subscribe.
        return Message.obtain(null, MSG_UNSUBSCRIBE).apply {
            replyTo = Messenger(
                SubscribeResponseHandler(onResult, onError, context)
            )
        }
    }

    @HardCouplingLogic
    fun preparePredictMessage(
        chargerPluginTs: Long,
        onResult: (PEStatus, Long) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        return Message.obtain(null, MSG_PREDICT).apply {
            // The timestamp goes in as a Long, and PredictResponseHandler later reports a status
            // together with a Long value.
            data = bundleOf(KEY_CHARGER_PLUGIN_TS to chargerPluginTs)
            replyTo = Messenger(
                PredictResponseHandler(onResult, onError, context)
            )
        }
    }

    @HardCouplingLogic
    fun prepareGetUserPatternsMessage(
        onResult: (PEStatus, ArrayList<BatteryChargeUserPattern>) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message {
        return Message.obtain(null, MSG_GET_USER_PATTERNS).apply {
            replyTo = Messenger(
                GetUserPattenResponseHandler(onResult, onError, context)
            )
        }
    }

    @HardCouplingLogic
    fun prepareResetModelMessage(context: Context): Message {
        // Reset and plug-out accept no callbacks, and their handlers receive only the context, so
        // the caller is never told the outcome.
        return Message.obtain(null, MSG_RESET_MODEL).apply {
            replyTo = Messenger(
                ResetModelResponseHandler(context)
            )
        }
    }

    @HardCouplingLogic
    fun prepareChargerPlugOutMessage(context: Context): Message {
        return Message.obtain(null, MSG_UPDATE_CHARGER_PLUG_OUT).apply {
            replyTo = Messenger(
                ChargerPlugOutResponseHandler(context)
            )
        }
    }
}
