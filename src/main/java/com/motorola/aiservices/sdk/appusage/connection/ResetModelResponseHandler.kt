/*
 * Handles replies to a model reset without any caller callback: success only writes an info log,
 * unconditionally rather than behind Logger.DEBUG, and errors go to SharedHelpers.logError with
 * the message and tag.
 */
package com.motorola.aiservices.sdk.appusage.connection

import app.valvitia.SharedHelpers

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

class ResetModelResponseHandler(context: Context) : ModelHandler(context) {

    override fun onMessageSuccess(data: Bundle) {
        Log.i(Logger.tag, "Reset model response received!")
    }

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        val tag = Logger.tag
        SharedHelpers.logError("Error on Reset model - ", errorInfo?.message, tag)
    }
}
