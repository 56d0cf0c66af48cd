/*
 * Receives remote calls through the Binder protocol, decodes transaction 1 (an action JSON, a
 * parameter JSON and an optional callback binder) and forwards a valid quick-capture request to
 * the service. The callback, caller package and method are stored on the service before the action
 * is checked, so each call overwrites them even if the action is later rejected. The action and
 * its parameters are each parsed with Gson, and every failure is reported through the callback's
 * onError with a matching error from ActionErrors. Only the tag "quick_capture" with a "status"
 * parameter of "true" or "false" reaches setQuickCaptureEnabled.
 */
package app.action

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.util.Log
import app.action.model.AppAction
import app.action.model.AppActionParam
import app.action.model.QuickCaptureLogs
import app.invoke.InvokeCallback
import app.invoke.InvokeCallbackProxy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.motorola.actions.features.quickcapture.tianxi.TianxiAppActionService

/**
 * AIDL entity implementation class
 */
class AppActionStub(val service: TianxiAppActionService) : Binder(), IInterface {

    /**
     * DESCRIPTOR is the interface token; a caller must write this same string first in each user
     * transaction or enforceInterface rejects the call.
     */
    companion object {
        const val DESCRIPTOR = "com.motorola.actioncore.appaction.IAppActionService"
    }

    init {
        // Registering this object under DESCRIPTOR lets queryLocalInterface in the same process
        // return it directly instead of a proxy.
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Android reserves 1..0xffffff for user transaction codes, so the token is checked only
        // for those; INTERFACE_TRANSACTION lies outside the range and is answered without a check.
        if (code in 0x1..0xffffff) {
            data.enforceInterface(DESCRIPTOR)
        }
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(DESCRIPTOR)
                return true
            }

            // The reads below must follow the caller's write order: action string, then parameter
            // JSON string, then the callback binder.
            1 -> {
                val action = data.readString()
                val paramJson = data.readString()
                val binder = data.readStrongBinder()
                val callback: InvokeCallback?
                if (binder == null) {
                    callback = null
                } else {
                    // A callback living in this process is used as its own object; a remote one is
                    // wrapped in InvokeCallbackProxy so onError and results cross the binder.
                    val attachedInterface =
                        binder.queryLocalInterface("com.motorola.actioncore.api.IInvokeCallback")
                    callback = if ((attachedInterface != null) && (attachedInterface is InvokeCallback)) {
                        attachedInterface
                    } else {
                        InvokeCallbackProxy().apply {
                            this.binder = binder
                        }
                    }
                }

                service.invokeCallback = callback

                var callerPackage: String?
                try {
                    // A null or "null" paramJson makes fromJson return null, and a missing key
                    // makes get return null, so callerPackage ends up null in both cases and no
                    // exception is raised.
                    val element = Gson().fromJson(paramJson, JsonObject::class.java)?.get("callerPackage")
                    callerPackage = element?.asString
                } catch (e: JsonSyntaxException) {
                    Log.e(
                        "AppActionService",
                        "getStrValueFromJson error, paramJson: $paramJson keyName: callerPackage",
                        e
                    )
                    callerPackage = null
                }
                service.callerPackage = callerPackage

                var method: Int
                try {
                    val element = Gson().fromJson(paramJson, JsonObject::class.java)?.get("method")
                    // The method defaults to 1 when the key is absent, so {"method":2} gives 2
                    // (logged as TOOL_CALL) and {} gives 1 (ACTION_CALL).
                    method = element?.asInt ?: 1
                } catch (e: JsonSyntaxException) {
                    Log.e(
                        "AppActionService",
                        "getIntValueFromJson error, paramJson: $paramJson keyName: method defaultValue: 1",
                        e
                    )
                    method = 1
                }
                service.method = method

                Log.d(
                    "AppActionService",
                    "onAppActionInvoked action:" + action
                            + " paramJson:" + paramJson
                            + " method:" + when (method) {
                        1 -> "ACTION_CALL"
                        2 -> "TOOL_CALL"
                        else -> "UNKNOWN"
                    }
                            + " callerPackage:" + callerPackage
                )
                val logger = QuickCaptureLogs.logger

                logger.debug("Tianxi onAppActionInvoked actionJson: $action, paramJson: $paramJson")

                // Every error below goes through stub?.onError, so with no callback binder a
                // failure is only logged.
                val stub = callback
                if (action.isNullOrEmpty()) {
                    logger.error("Action json is null or empty")
                    stub?.onError(
                        app.action.model.ActionErrors.emptyActionJsonError
                    )
                } else {
                    // runCatching turns any parse exception into null, so malformed JSON and a
                    // JSON null take the same formatActionJsonError path.
                    runCatching {
                        Gson().fromJson(action, AppAction::class.java)
                    }.onFailure { e ->
                        logger.error("onAppActionInvoked covert to TianxiAppAction object exception: ${e.message}")
                    }.getOrNull().let { appAction ->
                        if (appAction == null) {
                            logger.error("Tianxi app action is null")
                            stub?.onError(
                                app.action.model.ActionErrors.formatActionJsonError
                            )
                        } else {
                            // Any tag other than "quick_capture" is answered with
                            // formatActionJsonError.
                            when (appAction.tag) {
                                "quick_capture" -> {
                                    // Any Throwable raised while handling the parameters is caught
                                    // here and reported as internalError.
                                    try {
                                        if (paramJson.isNullOrEmpty()) {
                                            logger.error("Parameter json is null or empty")
                                            stub?.onError(
                                                app.action.model.ActionErrors.emptyParamJsonError
                                            )
                                        } else {
                                            runCatching {
                                                Gson().fromJson(paramJson, AppActionParam::class.java)
                                            }.onFailure { e ->
                                                logger.error("Param covert to TianxiAppActionParam object exception: ${e.message}")
                                            }.getOrNull().let { appActionParam ->
                                                if (appActionParam == null) {
                                                    logger.error("TianxiAppActionParam is null or empty")
                                                    stub?.onError(
                                                        app.action.model.ActionErrors.emptyParamJsonError
                                                    )
                                                } else {
                                                    // associate keeps the last value for a repeated
                                                    // name, so two "status" entries "true" then "false"
                                                    // yield false; a missing parameters list makes
                                                    // params null.
                                                    val params =
                                                        appActionParam.parameters?.associate { actionParam ->
                                                            actionParam.name to actionParam.value
                                                        }
                                                    // The match is exact and case-sensitive, so "TRUE",
                                                    // an empty string or a missing status all yield null
                                                    // and are reported as an empty-parameter error.
                                                    val enable = params?.get("status").let {
                                                        when (it) {
                                                            "true" -> true
                                                            "false" -> false
                                                            else -> null
                                                        }
                                                    }
                                                    if (enable == null) {
                                                        logger.error("Status parameter in tianxi action is null")
                                                        stub?.onError(
                                                            app.action.model.ActionErrors.emptyParamJsonError
                                                        )
                                                    } else {
                                                        // The callback is handed on, so the outcome of
                                                        // enabling or disabling is reported by the service.
                                                        service.setQuickCaptureEnabled(enable, stub)
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // Result.failure is built only to log the message.
                                        Result.failure<Unit>(e).onFailure { throwable ->
                                            logger.error("onAppActionInvoked exception: ${throwable.message}")
                                        }
                                        stub?.onError(
                                            app.action.model.ActionErrors.internalError
                                        )
                                    }
                                }

                                else -> {
                                    logger.error("onAppActionInvoked unsupported action: ${appAction.tag}")
                                    stub?.onError(
                                        app.action.model.ActionErrors.formatActionJsonError
                                    )
                                }
                            }

                        }
                    }
                }

                // Transaction 1 always returns true and writes nothing to reply; success or
                // failure reaches the caller only through the callback.
                return true
            }

            else -> {
                // Other codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags)
            }
        }
    }
}
