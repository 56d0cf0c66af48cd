package com.motorola.actions.features.quickcapture.tianxi

import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.IBinder
import android.util.Log
import actioncore.ActionCoreUtils
import app.action.AppActionStub
import app.action.AppActionStub as AppActionBinder
import app.invoke.InvokeCallback
import app.actions.support.AppContextHelper
import com.motorola.actions.R
import app.provider4.AppComponent
import app.log.settings.QuickCaptureFeatureManager
import app.action.model.AppActionResult
import app.action.model.QuickCaptureLogs

/**
 * Bound service through which the Tianxi app action turns quick capture on or off.
 */
class TianxiAppActionService : Service() {
    var callerPackage: String? = null
    var actionState = 1
    var invokeCallback: InvokeCallback? = null
    var method = 1
    /**
     * stub and binder are two separate AppActionStub instances, both built with this service.
     * onBind hands out binder.
     */
    val stub = AppActionStub(this)
    val binder = AppActionBinder(this)

    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager

    /**
     * Runs during construction, before onCreate. If the application's component is not an
     * AppComponent, the cast throws ClassCastException.
     */
    init {
        quickCaptureFeatureManager = (AppContextHelper.getActionsApplication().component as AppComponent)
            .quickCaptureFeatureManagerProvider.get() as QuickCaptureFeatureManager
    }

    /**
     * Both branches report a result. A null callback still toggles the feature but reports
     * nothing.
     */
    fun setQuickCaptureEnabled(enabled: Boolean, callback: InvokeCallback?) {

        // The feature is toggled before the callback fires, so the reported result comes after the
        // change.
        if (enabled) {
            QuickCaptureLogs.logger.debug("Enabling quick capture according to Tianxi app action")
            quickCaptureFeatureManager.enable()

            // toJson serializes the result, and one string resource fills both textTts and
            // textHint.
            callback?.onResult(
                AppActionResult(description = "This is the operation result of turn on quick capture",
                    textTts = getString(R.string.app_action_quick_capture_operation_success_description),
                    textHint = getString(R.string.app_action_quick_capture_operation_success_description)
                ).toJson()
            )
        } else {
            QuickCaptureLogs.logger.debug("Disabling quick capture according to Tianxi app action")
            quickCaptureFeatureManager.disable()
            // As in the on branch, one resource fills both textTts and textHint.
            callback?.onResult(
                AppActionResult(description = "This is the operation result of turn off quick capture",
                    textTts = getString(R.string.app_action_quick_capture_operation_failed_description),
                    textHint = getString(R.string.app_action_quick_capture_operation_failed_description)
                ).toJson()
            )
        }
    }

    /**
     * Binding is only allowed when the action core app is installed as a system app.
     */
    override fun onBind(intent: Intent?): IBinder? {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed. The
        // catch turns that, and any other exception, into false.
        val isActionCoreAvailable = try {
            val actionCoreApp: ApplicationInfo? = packageManager.getApplicationInfo(
                ActionCoreUtils.getActionCorePackage(), 0)
            if (actionCoreApp == null) {
                Log.d(TAG, ActionCoreUtils.getActionCorePackage() + " isn't installed")
                false
            } else {
                (actionCoreApp.flags and ApplicationInfo.FLAG_SYSTEM) != 0 ||
                    (actionCoreApp.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            }
        } catch (e: Exception) {
            Log.e(TAG, ActionCoreUtils.getActionCorePackage() + " isn't installed", e)
            false
        }

        if (isActionCoreAvailable) {
            Log.d(TAG, "onBind")
            return binder
        }

        Log.d(TAG, "Action core not found.")
        // With a null binder, the client's connection never receives an interface.
        return null
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate")
        super.onCreate()
    }

    companion object {
        /**
         * Tag used for every log line of this service.
         */
        private const val TAG = "AppActionService"
    }
}
