/*
 * Asks the system UI screenshot input service to take a screenshot by binding to it. IntentService
 * delivers intents one at a time on a worker thread, and only TAKE_SCREENSHOT_ACTION is acted on.
 * The binding is tracked by screenshotConnection and isBound. Only a successful bind sets them,
 * and unbindScreenshotService clears them. The ScreenshotServiceConnection is built with this
 * service as its argument.
 */
package com.motorola.actions.features.lorlelin.service

import android.app.IntentService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.actions.support.AppContextHelper
import app.telvolio.ScreenshotServiceConnection
import app.telvolio.TakeScreenshotServiceLog

class TakeScreenshotService :
        IntentService("TakeScreenshotService") {
    /**
     * Assigned here only after bindService reports success, and cleared by
     * unbindScreenshotService.
     */
    var screenshotConnection : ScreenshotServiceConnection? = null
    private var isBound: Boolean = false
    /**
     * Binding and unbinding both go through this one application context, because Android requires
     * unbindService on the same context that did the bind.
     */
    private val context: Context by lazy {
        AppContextHelper.getActionsApplication()
    }

    fun unbindScreenshotService() {
        TakeScreenshotServiceLog.LOG.debug("unbindService, isBinded=$isBound")
        // Does nothing unless a bind succeeded earlier, so a second call changes no state.
        if (isBound) {
            screenshotConnection?.let {
                context.unbindService(it)
            }
            screenshotConnection = null
            isBound = false
        }
    }

    override fun onHandleIntent(intent: Intent?) {

        intent?.let {
            val action: String? = intent.action
            // An intent with a null or empty action is dropped without being logged.
            if (TextUtils.isEmpty(action))
                return

            when (action) {
                "TAKE_SCREENSHOT_ACTION" -> {
                    // A binding left over from an earlier screenshot is released before a new one
                    // starts.
                    if(isBound) {
                        unbindScreenshotService()
                    }
                    TakeScreenshotServiceLog.LOG.debug("TakeScreenshot - Start - Attempting to take a screenshot")
                    // After that release, both checks normally pass. The abort branch is reached
                    // only when a connection is set while isBound is false.
                    if (screenshotConnection == null && !isBound) {
                        val screenshotComponentName = ComponentName(
                                "com.android.systemui",
                                "com.android.systemui.screenshot.ScreenshotInputService")

                        val serviceIntent = Intent()
                        serviceIntent.component = screenshotComponentName

                        val screenshotConnection = ScreenshotServiceConnection(this)

                        // BIND_AUTO_CREATE starts the target service if it is not running, and
                        // BIND_IMPORTANT raises its priority while it is bound.
                        val isServiceBind = context.bindService(
                                serviceIntent,
                                screenshotConnection,
                                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)

                        if (isServiceBind) {
                            this.screenshotConnection = screenshotConnection
                            isBound = true

                            TakeScreenshotServiceLog.LOG.debug("BindService - Success - Service bound successfully")
                        } else {
                            TakeScreenshotServiceLog.LOG.error("BindServiceFailed - Failed to bind to screenshot service")
                        }
                    } else {
                        TakeScreenshotServiceLog.LOG.debug("ScreenshotAbort - AlreadyConnectedOrBinded - Cannot take screenshot")
                    }
                }
                else -> TakeScreenshotServiceLog.LOG.error("InvalidAction - ${action} - Action not recognized")
            }
        }
    }

    companion object {
        /**
         * Created on first access and shared by all instances. It posts to the main thread's
         * looper.
         */
        val mainHandler by lazy {
            Handler(Looper.getMainLooper())
        }
    }
}
