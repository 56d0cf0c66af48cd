/*
 * Wraps a messenger-based binding to a remote AI service so an app can request app-usage
 * predictions. bindToService stores the caller's callback, binds the connection and forwards its
 * connection-state stream; after that, each request method builds a message with AppUsageMessage
 * and sends it over the bound binder. Replies come back through the private on* handlers, which
 * log when debug logging is on and pass the data on to the stored callback. Status and version are
 * read synchronously from AiServiceDataProvider, and two helpers build intents that open the
 * service's permission-request activity.
 */
package com.motorola.aiservices.sdk.appusage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import androidx.annotation.Keep
import com.motorola.aiservices.controller.appusage.model.PredictedApp
import com.motorola.aiservices.sdk.appusage.callback.AppUsageCallback
import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.appusage.message.AppUsageMessage
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class AppUsageModel
@Keep
constructor(private val context: Context) {
    // Every request method sends through this connection; while its binder is null, the ?.send
    // calls send nothing and raise no error, so requests made before binding are dropped.
    private val connection = AiServiceConnectionMessengerImpl(context)

    // Set by bindToService and never cleared; each relay handler uses a safe call, so replies that
    // arrive while it is null are discarded.
    private var appUsageCallback: AppUsageCallback? = null
    private val messagePreparing = AppUsageMessage()
    private val dataProvider = AiServiceDataProvider(context)
    // Kept so that rebinding or unbinding can dispose the previous state subscription.
    private var connectObservable: Disposable? = null

    // Picks which service package hosts RequestPermissionActivity for both intent builders, based
    // on ProductChecker.isFcntApp().
    private fun getPackageName(): String {
        return if (ProductChecker.isFcntApp()) {
            "com.fcnt.aiservices"
        } else {
            "com.motorola.aiservices"
        }
    }

    // This and the other on* handlers are handed to AppUsageMessage as method references and run
    // when the service replies; each only logs and forwards to appUsageCallback.
    private fun onPermissionError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onPermissionError")
        }
        appUsageCallback?.onPermissionError(errorInfo)
    }

    private fun onPermissionsResult(permissionsResult: HashMap<String, Int>) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onPermissionsResult")
        }
        appUsageCallback?.onPermissionsResult(permissionsResult)
    }

    private fun onPredict(
        status: AppUsageStatus,
        predictedApps: ArrayList<PredictedApp>,
    ) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onPredict")
        }
        appUsageCallback?.onPredict(status, predictedApps)
    }

    private fun onPredictError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onPredictError")
        }
        appUsageCallback?.onPredictError(errorInfo)
    }

    private fun onSubscribe(
        status: AppUsageStatus,
        permissionResult: HashMap<String, Int>?,
    ) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onSubscribe")
        }
        appUsageCallback?.onSubscribe(status, permissionResult)
    }

    private fun onSubscribeError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onSubscribeError")
        }
        appUsageCallback?.onSubscribeError(errorInfo)
    }

    private fun onUnsubscribe(status: AppUsageStatus) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onUnsubscribe")
        }
        appUsageCallback?.onUnsubscribe(status)
    }

    private fun onUnsubscribeError(errorInfo: ErrorInfo) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "onUnsubscribeError")
        }
        appUsageCallback?.onUnsubscribeError(errorInfo)
    }

    @Keep
    fun bindToService(
        callback: AppUsageCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        // The callback is stored before binding so that replies to requests sent later have a
        // destination.
        this.appUsageCallback = callback
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Binding to App Usage handler")
        }
        // instantLoad and timeout are passed through unchanged; the defaults are false and null.
        connection.bindToService(UseCase.APP_USAGE.intent, instantLoad, timeout)

        // Disposing the old subscription first means that calling bindToService twice does not
        // deliver each state change twice, once to each callback.
        connectObservable?.dispose()
        connectObservable =
            connection.state
                .subscribe(
                    { state -> callback.onBindResult(state) },
                    { e -> Log.e(Logger.tag, "Exception on bind state update: ${e.message}") },
                )
    }

    @Keep
    @Throws(RemoteException::class)
    fun checkPermissions() {
        // The outcome arrives later through onPermissionsResult or onPermissionError, not as a
        // return value.
        val message =
            messagePreparing.prepareCheckPermissions(
                onResult = this::onPermissionsResult,
                onError = this::onPermissionError,
                context = context,
            )
        // send can throw RemoteException, which this method declares and passes to the caller.
        connection.binder?.send(message)
    }

    @Keep
    fun getAppUsagePermissionsIntent(message: String): Intent? {
        // An empty message gives null instead of an intent whose request text is blank.
        if (message.isEmpty()) {
            return null
        }
        return Intent().apply {
            this.component =
                ComponentName(
                    getPackageName(),
                    "com.motorola.mya.semantic.ui.screen.RequestPermissionActivity",
                )
            this.putExtra("extra_request_permission_message", message)
            // PACKAGE_USAGE_STATS is granted in system settings rather than through a runtime
            // dialog, which the setting-permission flag tells the activity.
            this.putExtra("extra_setting_permission", "android.permission.PACKAGE_USAGE_STATS")
            this.putExtra("extra_is_setting_permission", true)
        }
    }

    @Keep
    fun getBtPermissionsRequestIntent(): Intent {
        // BLUETOOTH_CONNECT is a runtime permission, so it goes in the list extra rather than the
        // settings extras used above.
        val permissionsList: List<String> =
            listOf(
                "android.permission.BLUETOOTH_CONNECT",
            )
        return Intent().apply {
            this.component =
                ComponentName(
                    getPackageName(),
                    "com.motorola.mya.semantic.ui.screen.RequestPermissionActivity",
                )
            this.putExtra("extra_permission_list", permissionsList.toTypedArray())
        }
    }

    @Keep
    fun getStatus(): AiStatus {
        // Synchronous lookup with no binding required; only the status field of the returned model
        // status is exposed.
        return dataProvider.getModelStatus(UseCase.APP_USAGE).status
    }

    @Keep
    fun getVersion(): String {
        return dataProvider.getModelVersion(UseCase.APP_USAGE).version
    }

    @Keep
    @Throws(RemoteException::class)
    fun predict(timestampInMills: Long = 0) {
        val message =
            messagePreparing.preparePredictMessage(
                timestampInMills = if (timestampInMills > 0) timestampInMills else 0L,
                onResult = this::onPredict,
                onError = this::onPredictError,
                context = context,
            )
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Sending Predict request to App Usage handler")
        }
        connection.binder?.send(message)
    }

    @Throws(RemoteException::class)
    fun resetModel() {
        // Unlike the other requests, this message carries no result or error handler, so no reply
        // reaches the callback.
        val message = messagePreparing.prepareResetModelMessage(context = context)
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Sending reset App Usage model request to handler")
        }
        connection.binder?.send(message)
    }

    @Keep
    @Throws(RemoteException::class)
    fun subscribe() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Sending subscribe request to App Usage handler")
        }
        // The result arrives in onSubscribe, whose permission map may be null, or in
        // onSubscribeError.
        val message =
            messagePreparing.prepareSubscribeMessage(
                onResult = this::onSubscribe,
                onError = this::onSubscribeError,
                context = context,
            )
        connection.binder?.send(message)
    }

    @Keep
    fun unbindFromService() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Unbinding from App Usage handler")
        }
        // DISCONNECTED is reported directly to the callback before unbinding. The state
        // subscription is disposed just after, so later state changes are no longer forwarded.
        appUsageCallback?.onBindResult(AIConnectionState.DISCONNECTED)

        connection.unbindFromService()
        connectObservable?.dispose()
    }

    @Keep
    @Throws(RemoteException::class)
    fun unsubscribe() {
        // The result arrives in onUnsubscribe or onUnsubscribeError, and the callback is still the
        // one stored by the last bind.
        val message =
            messagePreparing.prepareUnsubscribeMessage(
                onResult = this::onUnsubscribe,
                onError = this::onUnsubscribeError,
                context = context,
            )
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "Sending unsubscribe request to App Usage handler")
        }
        connection.binder?.send(message)
    }
}
